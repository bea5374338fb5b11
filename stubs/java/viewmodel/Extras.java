// Stands in for lifecycle's CreationExtras: values handed to a model factory.
package viewmodel;

/**
 * Empty, unlike CreationExtras, which maps keys to values.
 */
public class Extras {
}
