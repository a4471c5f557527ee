package serializers;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for kotlinx.serialization's internal PluginGeneratedSerialDescriptor (library internal): a name and element names. */
public class GeneratedDescriptor {
    public final String serialName;
    public final List<String> elementNames = new ArrayList<>();

    public GeneratedDescriptor(String serialName, int elementsCount) {
        this.serialName = serialName;
    }

    public void addElement(String name, boolean isOptional) {
        elementNames.add(name);
    }
}
