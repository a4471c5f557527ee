/** Stand-in for an unattributed library interface that opens a file channel (invented name): only the members this project calls. */
package channel;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface ChannelSource {
    FileChannel openChannel() throws IOException;
}
