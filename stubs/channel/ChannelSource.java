/** Stand-in for a library interface that opens a file channel, under the name the code uses: only the members this project calls. */
package channel;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface ChannelSource {
    FileChannel openChannel() throws IOException;
}
