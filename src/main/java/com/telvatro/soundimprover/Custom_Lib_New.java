/*
 * Lists the songs in DataCentral.menuItems and lets the user filter, sort and pick one. Picking a
 * row stops the shared player, writes the chosen song's ID and position into DataCentral, sets
 * Custom_Audio_Action and closes with RESULT_OK. The back key instead clears that flag. The list
 * is sorted in place, so other code that reads menuItems sees the new order.
 */
package com.telvatro.soundimprover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Custom_Lib_New extends Activity implements AdapterView.OnItemClickListener {
	ListView lv;
	SimpleAdapter adapter;
	EditText search;
	ImageView sort;
	int color=0;
	Animation anim_Click=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist_layout);
		lv = (ListView) findViewById(R.id.listView2);
		color = Color.rgb(255, 197, 76);
		anim_Click= AnimationUtils.loadAnimation(this, R.anim.image_click);
		// Each map's ARTIST, TITLE, DURATION_Min_Sec and ID values fill the four text views of a
		// song_row, in that order.
		adapter = new SimpleAdapter(this,DataCentral.menuItems,
				R.layout.song_row, new String[] {"ARTIST", "TITLE", "DURATION_Min_Sec","ID" },
				new int[] { R.id.tv_artist_L, R.id.tv_track_L, R.id.tv_duration,R.id.tv_songID});
		
		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			
			@Override
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
		        // Returning true means the binder handled the view itself, so a selected view only
		        // gets a white background and no text; returning false lets SimpleAdapter set the
		        // text as usual.
		        if (view.isSelected())
		        {
		        	view.setBackgroundColor(Color.WHITE);
		            return true;
		        }

		        return false;
			}
		});
		lv.setAdapter(adapter);
		setSelectionOnLV();
		lv.setOnItemClickListener(this);
		search = (EditText) findViewById(R.id.et_search);
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The watcher reads the adapter field at each change, so after a sort replaces the
				// adapter the filter works on the new one.
				adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		sort = (ImageView) findViewById(R.id.iv_sortlist);
		sort.setTag("Song");
		sort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try
                {
				v.startAnimation(anim_Click);
				// The tag holds the next sort key: "Song" sorts by TITLE and switches the tag and
				// icon to "Artist", and the other way round.
				if("Song".equals(v.getTag()))
				{
                   Collections.sort(DataCentral.menuItems, new MapComparator("TITLE"));
                   sort.setImageResource(R.drawable.sortbyartist1);
                   sort.setTag("Artist");
				}
				else
				{
					Collections.sort(DataCentral.menuItems, new MapComparator("ARTIST"));
					 sort.setImageResource(R.drawable.sortbysong1);
					 sort.setTag("Song");
				}
				
				// A new adapter is built over the list that was just reordered and set on the
				// ListView, so the rows redraw in the new order.
				adapter = new SimpleAdapter(Custom_Lib_New.this,DataCentral.menuItems,
						R.layout.song_row, new String[] {"ARTIST", "TITLE", "DURATION_Min_Sec","ID" },
						new int[] { R.id.tv_artist_L, R.id.tv_track_L, R.id.tv_duration,R.id.tv_songID});
				lv.setAdapter(adapter);
               }
                   catch(Exception e)
                   {
                      e.printStackTrace();
                   }
			}
		});
	}
	
	@SuppressLint("NewApi")
	private void setSelectionOnLV() {
		// Scans for the row whose ID text equals DataCentral.song. For song 42 with ID "42" in the
		// third map, the loop breaks at index 2, which is then checked and scrolled into view.
		int index = 0;
		for (index = 0; index < DataCentral.menuItems.size(); index++) 
		{
			if(Long.toString(DataCentral.song).equals(DataCentral.menuItems.get(index).get("ID").toString()))
				break;
		}
		lv.setItemChecked(index, true);
		lv.setSelection(index);
		Log.i("Song ID",Long.toString(DataCentral.song)+"Index:"+index);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		try {

			// Any exception from the player here is swallowed, so a failed stop never blocks the
			// selection below.
			if(DataCentral.mMediaPlayer.isPlaying())
			{
				DataCentral.mMediaPlayer.stop();
				DataCentral.mMediaPlayer.reset();
				
			}
		} catch (Exception e) {
			
		}


		LinearLayout pv = (LinearLayout) view;
		TextView tv = (TextView) pv.findViewById(R.id.tv_songID);
		// The ID comes from the clicked row's hidden tv_songID text and is compared with
		// String.equals against each map's stored ID value.
		String sid = tv.getText().toString();
		int index;
		for (index = 0; index < DataCentral.menuItems.size(); index++) {
			if(sid.equals(DataCentral.menuItems.get(index).get("ID")))
				break;
		}
		
		// If no map matches, the first song is chosen and index falls back to 0.
		if(index<DataCentral.menuItems.size())
		{
		DataCentral.song = Long.parseLong(DataCentral.menuItems.get(index).get("ID")
				.toString());
		DataCentral.index=index;
		}
		else
		{
			DataCentral.song = Long.parseLong(DataCentral.menuItems.get(0).get("ID")
					.toString());
			DataCentral.index=0;
		}
		
		// The flag together with RESULT_OK tells the calling screen that a new song was picked.
		DataCentral.Custom_Audio_Action=true;
		setResult(RESULT_OK);
		finish();
		// This still runs, because finish only schedules the close.
		Log.i("Index : " + index, "Song: " + sid);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			DataCentral.Custom_Audio_Action=false;

		}
		return super.onKeyDown(keyCode, event);
	}
	
	 /**
	  * Orders maps by the string form of one key. String.compareTo is case-sensitive, so "Zed"
	  * sorts before "abc".
	  */
	 class MapComparator implements Comparator<Map<String, Object>> {
		private final String key;

		public MapComparator(String key) {
			this.key = key;
		}

		public int compare(Map<String, Object> first, Map<String, Object> second) {
			String firstValue = first.get(key).toString();
			String secondValue = second.get(key).toString();
			return firstValue.compareTo(secondValue);
		}
	}
	 
		@Override
		protected void onResume() {
			super.onResume();
			Log.i("Resume","");
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			Log.i("Pause","");
		}
		
	/**
	 * A list adapter that builds its own rows and highlights the one at DataCentral.index.
	 */
	public class CustomAdapter extends SimpleAdapter {
		private LayoutInflater inflater = null;
		List<? extends Map<String, ?>> data;
		private Context context;


		public CustomAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
			this.context=context;
			this.data=data;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public int getCount() {
	        return data.size();
	    }
		
		/**
		 * Returns the position itself and not the map, and getItemId does the same.
		 */
		public Object getItem(int position) {
	        return position;
	    }
		
		public long getItemId(int position) {
	        return position;
	    }
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi=convertView;
	        // Reuses a recycled row when the list passes one in and inflates song_row only
	        // otherwise.
	        if(convertView==null)
	            vi = inflater.inflate(R.layout.song_row, null);
	        
	        TextView text_Artist=(TextView)vi.findViewById(R.id.tv_artist_L);
	        TextView text_Song=(TextView)vi.findViewById(R.id.tv_track_L);
	        TextView text_duration=(TextView)vi.findViewById(R.id.tv_duration);
	        TextView itemID=(TextView)vi.findViewById(R.id.tv_songID);
	        
	        // Setting all values in listview
	        text_Artist.setText(data.get(position).get("ARTIST").toString());
	        text_Song.setText(data.get(position).get("TITLE").toString());
	        text_duration.setText(data.get(position).get("DURATION_Min_Sec").toString());
	        itemID.setText(data.get(position).get("ID").toString());

			// The row at DataCentral.index gets the bg_blu background and the amber color set in
			// onCreate for its three visible texts; every other row gets a clear background and
			// white text, which also resets recycled rows.
			if(position == DataCentral.index)
			{
				vi.setBackgroundResource(R.drawable.bg_blu);
				text_Artist.setTextColor(color);
				text_Song.setTextColor(color);
				text_duration.setTextColor(color);
			}
			else
			{
				vi.setBackgroundResource(R.drawable.bg_trans);
				text_Artist.setTextColor(Color.WHITE);
				text_Song.setTextColor(Color.WHITE);
				text_duration.setTextColor(Color.WHITE);
			}
			return vi;
		}

	}
	
	
}
