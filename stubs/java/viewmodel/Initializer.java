// Stands in for lifecycle's ViewModelInitializer: a model class and the factory that makes it.
package viewmodel;

public final class Initializer {
    public interface Factory {
        Object invoke(Extras extras);
    }

    public final Class modelClass;
    public final Factory factory;

    public Initializer(Class modelClass, Factory factory) {
        this.modelClass = modelClass;
        this.factory = factory;
    }
}
