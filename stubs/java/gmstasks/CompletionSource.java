// Stands in for the task source handed to a Play services client call; wraps a TaskCompletionSource.
package gmstasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CompletionSource {
    public final TaskCompletionSource<Object> task = new TaskCompletionSource<>();
}
