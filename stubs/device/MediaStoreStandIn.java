/*
 * Stand-in for the device's media store, which Robolectric lacks: a ContentProvider for MediaStore's
 * authority that holds the audio rows inserted into it and answers queries from them. Each inserted
 * song's content Uri is also registered with Robolectric's ShadowMediaPlayer with the song's duration,
 * as the device's audio file would be, and every player reports a call made in a wrong state as an
 * error, as a device's does, where Robolectric's would go on with it.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

public class MediaStoreStandIn extends ContentProvider {

	/** The columns of a song, in the order of a line of the songs file. */
	static final String[] COLUMNS = { Media._ID, Media.ARTIST, Media.TITLE, Media.ALBUM, Media.TRACK,
			Media.DURATION };

	private final List<Object[]> rows = new ArrayList<Object[]>();

	/**
	 * Registers the media store for the running application and inserts the songs of a file
	 * (none when it is null): one song a line, "id;artist;title;album;track;duration in ms".
	 */
	public static void install(String songsFile) throws IOException {
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow
				.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		if (songsFile == null)
			return;
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (String line : Files.readAllLines(Paths.get(songsFile))) {
			String[] fields = line.split(";");
			ContentValues values = new ContentValues();
			for (int i = 0; i < COLUMNS.length; i++)
				values.put(COLUMNS[i], fields[i]);
			resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(COLUMNS);
		synchronized (rows) {
			for (Object[] row : rows)
				cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Object[] row = new Object[COLUMNS.length];
		for (int i = 0; i < COLUMNS.length; i++)
			row[i] = values.get(COLUMNS[i]);
		synchronized (rows) {
			row[0] = values.containsKey(Media._ID) ? values.getAsLong(Media._ID) : rows.size() + 1L;
			rows.add(row);
		}
		Uri song = ContentUris.withAppendedId(uri, (Long) row[0]);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getContext(), song),
				new MediaInfo(values.getAsInteger(Media.DURATION), 0));
		return song;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
