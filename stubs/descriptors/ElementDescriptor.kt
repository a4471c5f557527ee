package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

/** Stand-in for kotlinx.serialization's SerialDescriptor under the name the code uses: the served interface, with its element getters under the names the code calls. */
interface ElementDescriptor : SerialDescriptor {
    fun elementCount(): Int = elementsCount

    fun elementAnnotations(index: Int): List<Annotation> = getElementAnnotations(index)

    fun elementName(index: Int): String = getElementName(index)
}
