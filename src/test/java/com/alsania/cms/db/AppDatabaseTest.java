package com.alsania.cms.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    @Test
    public void favoursComeNewestFirst() {
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        FavorVideo a = new FavorVideo();
        a.vId = 1; a.tid = 2; a.markTime = 10;
        FavorVideo b = new FavorVideo();
        b.vId = 2; b.tid = 2; b.markTime = 20;
        db.favorVideoDao().insert(a);
        db.favorVideoDao().insert(b);
        assertEquals(2, (int) db.favorVideoDao().getAllFavor().get(0).vId);
        db.close();
    }
}
