/*
 * Stand-in for libGDX's Android backend configuration (the real backend needs a device's
 * EGL/OpenGL ES): only the settings MainActivity fills in.
 */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useImmersiveMode = false;
	public boolean useWakelock = false;
	public boolean useAccelerometer = true;
}
