// Stands in for emoji2's load state: the result, the callbacks waiting for it and the pending request.
package loading;

import callbacks.ReadyCallback;
import emoji.LoadResult;

import java.util.LinkedList;

public class LoadTracker {
    public LoadResult result;
    public final LinkedList<ReadyCallback> callbacks = new LinkedList<>();
    public Object request;
}
