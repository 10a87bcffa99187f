/*
 * Stand-in for the device's Equalizer effect: Robolectric's ShadowEqualizer has five bands, a band
 * level range of [0, 0], no level for a band before one is set, and no presets. This one gives the
 * bands a range of -1500..1500 millibels, starts them flat, and, once a test's own call asks for
 * them, serves ten named presets whose use sets the band levels. Registered in robolectric.properties.
 */
package device;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

@Implements(Equalizer.class)
public class EqualizerStandIn extends ShadowEqualizer {

	static final String[] PRESET_NAMES = { "Normal", "Classical", "Dance", "Flat", "Folk",
			"Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock" };

	/** Each preset's level of the five bands, in millibels. */
	static final short[][] PRESET_LEVELS = { { 300, 0, 0, 0, 300 }, { 500, 300, -200, 400, 400 },
			{ 600, 0, 200, 400, 100 }, { 0, 0, 0, 0, 0 }, { 300, 0, 0, 200, -100 },
			{ 400, 100, 900, 300, 0 }, { 500, 300, 0, 100, 300 }, { 400, 200, -200, 200, 500 },
			{ -100, 200, 500, 100, -200 }, { 500, 300, -100, 300, 500 } };

	private static short presets = 0;

	/** How many presets the device reports: 0 until a test sets it, at most 10. */
	public static void setNumberOfPresets(int count) {
		presets = (short) count;
	}

	@Override
	protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
		ByteBuffer param = parameter.duplicate().order(ByteOrder.nativeOrder());
		switch (param.getInt(0)) {
		case Equalizer.PARAM_LEVEL_RANGE:
			return Optional.of(shorts((short) -1500, (short) 1500));
		case Equalizer.PARAM_BAND_LEVEL:
			return Optional.of(shorts((short) 0));
		case Equalizer.PARAM_GET_NUM_OF_PRESETS:
			return Optional.of(shorts(presets));
		case Equalizer.PARAM_GET_PRESET_NAME:
			return Optional.of(ByteBuffer.wrap((PRESET_NAMES[param.getInt(4)] + "\0")
					.getBytes(StandardCharsets.ISO_8859_1)));
		default:
			return super.getDefaultParameter(parameter);
		}
	}

	/** Using a preset sets each band to the preset's level. */
	@Override
	@Implementation
	protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
		ByteBuffer p = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
		if (p.getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
			short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
			for (int band = 0; band < PRESET_LEVELS[preset].length; band++) {
				byte[] bandParam = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
						.putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array();
				super.native_setParameter(8, bandParam, 2, shorts(PRESET_LEVELS[preset][band]).array());
			}
		}
		return super.native_setParameter(psize, param, vsize, value);
	}

	private static ByteBuffer shorts(short... values) {
		ByteBuffer buffer = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
		for (short value : values)
			buffer.putShort(value);
		buffer.rewind();
		return buffer;
	}
}
