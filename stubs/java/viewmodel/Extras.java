// Stands in for lifecycle's CreationExtras: values handed to a model factory.
package viewmodel;

import java.util.HashMap;

public class Extras {
    public final HashMap<String, Object> values = new HashMap<>();
}
