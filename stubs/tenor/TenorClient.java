package tenor;

import app.delegate.FlowBridge;
import taskimpl.BaseTask;
import tasks.TaskState;

/**
 * Stand-in for RuStore's single-to-Task bridge under the name the update code uses (not served by
 * any registry); the same as {@link FlowBridge#observe}.
 */
public final class TenorClient {
    private TenorClient() {
    }

    public static TaskState observe(BaseTask single) {
        return FlowBridge.observe(single);
    }

    public static TaskState wrap(BaseTask single) {
        return FlowBridge.observe(single);
    }
}
