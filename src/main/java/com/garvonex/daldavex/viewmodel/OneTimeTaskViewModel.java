/*
 * An empty ViewModel that adds no state or behaviour of its own.
 */
package com.garvonex.daldavex.viewmodel;

import androidx.lifecycle.ViewModel;

public final class OneTimeTaskViewModel extends ViewModel {
}
