/*
 * Shows the frame thumbnails in a grid and, when one is tapped, opens MasterActivity with the
 * tapped index in the "position" extra, then closes itself.
 */
package com.quaronia.studio.coffe.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class TemplateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frames_grid);
		
		GridView gridView;

        gridView = (GridView) findViewById(R.id.coverpagegridView);
        gridView.setAdapter(new FrameImageAdapter(this));
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int pos,
                    long id) {
                Intent it = new Intent(TemplateActivity.this, MasterActivity.class);
                // The grid index is the same index the adapter used into FrameDrawables.frameIds.
                it.putExtra("position", pos);
                TemplateActivity.this.startActivity(it);
                // Finishing removes this screen from the back stack, so Back from MasterActivity
                // does not return to the grid.
                finish();
            }
        });

	} // END OF ONCREATE
} //END OF ACTIVITY CLASS
