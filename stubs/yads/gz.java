package yads;

/** Stand-in for a Yandex Mobile Ads internal interface (not served by any registry): implemented here with no member this project calls. */
public interface gz {
}
