/*
 * Lists the recitations built into Sound_Guran's Titles and MP3Sounds arrays. A tap opens
 * Sound_Guran with the tapped position and the whole list, which Gson serializes as JSON. Both
 * lists are filled once in onCreate and in the same order, so a list position is also an index
 * into listitems.
 */
package com.valsavan.almusead;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

public class List_Gouran extends AppCompatActivity {

    /**
     * Holds one entry per title in adapter order, so the click position indexes it directly.
     */
    ArrayList<listitem> listitems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_gouran);

        // The player's built-in Titles and MP3Sounds are the recitations, in order.
        Sound_Guran player = new Sound_Guran();
        ArrayList<String> titles = new ArrayList<>();
        // The loop runs over Titles' length and reads MP3Sounds at the same index, so MP3Sounds
        // must be at least as long as Titles.
        for (int i = 0; i < player.Titles.length; i++) {
            listitems.add(new listitem(player.Titles[i], player.MP3Sounds[i]));
            titles.add(player.Titles[i]);
        }

        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(List_Gouran.this, Sound_Guran.class);
                intent.putExtra("sound_index", position);
                // The whole list is sent, not only the tapped entry, so the player can step to
                // other entries from the given index.
                intent.putExtra("sound_list", new Gson().toJson(listitems));
                startActivity(intent);
            }
        });
    }
}
