package tasks;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for a RuStore lambda (not served by any registry): with a {@link TaskState}
 * target it hands the value to a success listener; otherwise (the store client's response mapper)
 * it passes the value through.
 */
public final class TaskAction implements Function1<Object, Object> {
    public final Object target;
    public final Object argument;

    public TaskAction(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object value) {
        if (target instanceof TaskState) {
            TaskState.Entry entry = (TaskState.Entry) value;
            if (entry.success != null) {
                entry.success.onSuccess(argument);
            }
            return null;
        }
        return value;
    }
}
