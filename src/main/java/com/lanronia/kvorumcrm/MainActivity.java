package com.lanronia.kvorumcrm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanronia.kvorumcrm.address.AddressFragment;

/**
 * Hosts every screen after sign-in in R.id.flContent, starting with the address search.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the screens on its own.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContent, new AddressFragment())
                    .commit();
        }
    }
}
