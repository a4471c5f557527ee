package jsonsupport;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;

/** Stand-in for a kotlinx.serialization JSON internal (naming-strategy check; library internal): plain. */
public final class JsonNamingChecks {
    private JsonNamingChecks() {
    }

    public static void checkNaming(SerialDescriptor descriptor, Json json) {
    }
}
