// Stands in for lifecycle's renamed ViewModelProvider.Factory.
package androidx.lifecycle;

import viewmodel.Extras;

public interface X_2 {
    U_2 a(Class modelClass);

    U_2 e(Class modelClass, Extras extras);
}
