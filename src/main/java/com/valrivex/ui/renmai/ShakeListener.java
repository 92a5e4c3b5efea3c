/*
 * Callback that ShakeDetector calls once for each reading that passes its speed threshold.
 */
package com.valrivex.ui.renmai;

public interface ShakeListener {
    public void onShake();
}
