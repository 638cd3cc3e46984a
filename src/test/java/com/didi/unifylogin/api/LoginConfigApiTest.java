/*
 * Checks the login config service returned by TypeRef.loadServices by calling its setters and
 * reading the values back from LoginPreferredConfig's static getters. Both tests share that static
 * state, so a value left by one test is where the other starts.
 */
package com.didi.unifylogin.api;

import static org.junit.Assert.assertEquals;

import com.didi.one.unifylogin.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reflect.TypeRef;

/** The login config, bound through the loader, picks the button style and the default phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginConfigApiTest {

    /**
     * The first implementation the loader yields is used, and iterator().next() throws if none is
     * registered.
     */
    private final ILoginConfigApi config = TypeRef.loadServices(ILoginConfigApi.class).iterator().next();

    @Test
    public void buttonStyleMapsNumbersAndKeepsStyleForNegative() {
        config.setButtonStyle(1);
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.getStyleResId());
        config.setButtonStyle(-1);
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.getStyleResId());
        config.setButtonStyle(9);
        assertEquals(R.style.OneLoginStyle, LoginPreferredConfig.getStyleResId());
    }

    @Test
    public void emptyDefaultPhoneKeepsTheOldOne() {
        config.setDefaultPhone("13800000000");
        config.setDefaultPhone("");
        assertEquals("13800000000", LoginPreferredConfig.getDefaultPhone());
    }
}
