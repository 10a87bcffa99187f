/*
 * Stand-in for the device's Visualizer effect: Robolectric's ShadowVisualizer has no capture size
 * range (null) and no capture rate, which EqualizerScreen asks for. Registered in robolectric.properties.
 */
package device;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

@Implements(Visualizer.class)
public class VisualizerStandIn extends ShadowVisualizer {

	@Implementation
	protected static int[] getCaptureSizeRange() {
		return new int[] { 128, 1024 };
	}

	/** In milliHertz. */
	@Implementation
	protected static int getMaxCaptureRate() {
		return 20000;
	}
}
