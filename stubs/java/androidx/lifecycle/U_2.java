// Stands in for lifecycle's renamed ViewModel base.
package androidx.lifecycle;

public class U_2 extends ViewModel {
}
