package com.garvonex.daldavex.viewmodel;

import androidx.lifecycle.y0_2;

/**
 * Declares no fields or methods; all behaviour is inherited.
 */
public final class OneTimeTaskViewModel extends y0_2 {
}
