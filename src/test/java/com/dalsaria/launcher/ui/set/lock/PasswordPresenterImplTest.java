/*
 * Checks that PasswordPresenterImpl keeps the password outside the presenter instance and hands
 * loaded values to its viewer. The viewer records every showPassword call in shown, so each test
 * compares the whole sequence of loads. Its context is the application.
 */
package com.dalsaria.launcher.ui.set.lock;

import android.content.Context;

import com.dalsaria.ZMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PasswordPresenterImplTest {
    private final List<String> shown = new ArrayList<>();
    private final PasswordContract.PasswordViewer view = new PasswordContract.PasswordViewer() {
        public Context context() {
            return ZMApplication.instance;
        }

        public void showPassword(String password) {
            shown.add(password);
        }
    };

    @Test
    public void savedPasswordLoadsBackInAnotherPresenter() {
        new PasswordPresenterImpl(view).savePassword("1234");

        // A fresh presenter sees the saved value, so it is not held in the first instance.
        new PasswordPresenterImpl(view).loadPassword();

        assertEquals(Arrays.asList("1234"), shown);
    }

    @Test
    public void nothingStoredLoadsNullAndSavingAgainReplaces() {
        PasswordPresenterImpl presenter = new PasswordPresenterImpl(view);
        presenter.loadPassword();
        presenter.savePassword("1234");
        presenter.savePassword("5678");
        presenter.loadPassword();

        // The first load ran before any save and gave null; the second save replaced the first.
        assertEquals(Arrays.asList(null, "5678"), shown);
    }
}
