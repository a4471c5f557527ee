package common

/** Stand-in for kotlin.Lazy under an R8 name: delegates to the served lazy. */
class LazyValue<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
