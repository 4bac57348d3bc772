/*
 * Tests the login and register screens: a failed and then a successful login, registering a new
 * name and then the same name again, and the input checks that both screens share. submit() fills
 * whichever fields the screen has, ticks the agreement box or not, and taps that screen's button.
 * Results that come from the server arrive asynchronously, so those assertions wait with waitFor.
 * setUp counts the AccountEvents that each test posts.
 */
package com.gallavik.wxdt;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.common.dto.RegisterUserDto;
import com.gallavik.wxdt.activity.LoginActivity;
import com.gallavik.wxdt.activity.RegisterActivity;
import com.gallavik.wxdt.activity.UserAgreementActivity;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;

/** Jobs 10 and 11: login and register, and their input checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * The number of AccountEvents posted since setUp, counted by a subscriber on this test's
     * EventBus.
     */
    private AtomicInteger accountEvents;

    @Before
    public void setUp() {
        startServer();
        // Must come after startServer, which clears the default EventBus. A counter registered
        // earlier would sit on the old bus and count nothing.
        accountEvents = countAccountEvents();
    }

    /** Fills the form (confirm only on the register screen), ticks or not, submits; returns the toast. */
    private static String submit(Activity a, String name, String pwd, String confirm, boolean tick) {
        ((EditText) a.findViewById(R.id.etUserName)).setText(name);
        ((EditText) a.findViewById(R.id.etPassword)).setText(pwd);
        // The login screen has no confirm field, so c is null there and the confirm argument is
        // ignored.
        EditText c = a.findViewById(R.id.etPasswordConfirm);
        if (c != null) c.setText(confirm);
        ((CheckBox) a.findViewById(R.id.cbProtocol)).setChecked(tick);
        // Clears earlier toasts, so the return value is this submit's toast, or null if none has
        // appeared yet.
        ShadowToast.reset();
        // Taps btnLogin where it exists, otherwise btnRegister, so one helper serves both screens.
        click(a, a.findViewById(R.id.btnLogin) != null ? R.id.btnLogin : R.id.btnRegister);
        // Only toasts shown right after the click and an idle appear here. Server answers come
        // later, which is why the tests below wait for them.
        return toast();
    }

    @Test
    public void loginCachesUserTellsScreensAndCloses() {
        String name = newUserName();
        RetrofitUtils.getRetrofit().register(new RegisterUserDto(name, "secret12")).blockingFirst();
        LoginActivity a = launch(LoginActivity.class);

        // The agreement checkbox text must contain exactly two clickable links.
        Spanned protocol = (Spanned) ((TextView) a.findViewById(R.id.cbProtocol)).getText();
        ClickableSpan[] links = protocol.getSpans(0, protocol.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(a.findViewById(R.id.cbProtocol));
            android.content.Intent legal = nextStarted(a);
            assertEquals(UserAgreementActivity.class.getName(), legal.getComponent().getClassName());
            // Link i opens the legal page of type i + 1: the user agreement first, then the
            // privacy policy.
            assertEquals(i + 1, legal.getIntExtra("type", 0));
        }

        submit(a, name, "wrong99", null, true);
        // A wrong password leaves the user logged out and the screen open.
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(CacheUtils.isLogin());
        assertFalse(a.isFinishing());

        submit(a, name, "secret12", null, true);
        waitFor(a::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(CacheUtils.isLogin());
        assertEquals(name, CacheUtils.getUserPassword().getUserName());
        // Only the successful login posted an AccountEvent; the failed attempt posted none.
        assertEquals(1, accountEvents.get());
    }

    @Test
    public void registerCreatesUserOnceAndCloses() {
        String name = newUserName();
        RegisterActivity a = launch(RegisterActivity.class);
        submit(a, name, "abc123", "abc123", true);
        waitFor(a::isFinishing);
        assertEquals("注册成功！", toast());
        // Confirms on the server that the new account accepts its password.
        assertTrue(RetrofitUtils.getRetrofit().login(new RegisterUserDto(name, "abc123")).blockingFirst().success());

        RegisterActivity again = launch(RegisterActivity.class);
        submit(again, name, "abc123", "abc123", true);
        // Registering the same name again must be refused, and the screen stays open.
        waitFor(() -> "用户名已存在".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void inputChecksStopAtTheFirstFaultWithItsToast() {
        // Both screens run the same checks, in the same order, with the same toasts.
        for (Class<? extends Activity> cls : new Class[]{LoginActivity.class, RegisterActivity.class}) {
            Activity a = launch(cls);
            // Names of 2 and 12 characters fall outside the 3 to 11 range.
            assertEquals("请输入3-11位的用户名", submit(a, "ab", "abc123", "abc123", true));
            assertEquals("请输入3-11位的用户名", submit(a, "abcdefghijkl", "abc123", "abc123", true));
            assertEquals("请输入6-16位的密码", submit(a, "abc", "abc12", "abc12", true));
            // The 11-character name is valid here, so only the 17-character password triggers the
            // length toast.
            assertEquals("请输入6-16位的密码", submit(a, "abcdefghijk", "abcdefgh123456789", "abcdefgh123456789", true));
            assertEquals("密码只能输入字母和数字", submit(a, "abc", "abc12!", "abc12!", true));
            if (cls == RegisterActivity.class) {
                assertEquals("两次输入的密码不一致", submit(a, "abc", "abc123", "abc124", true));
            }
            // Every field is valid, so the unticked agreement box is the only fault left to
            // report.
            assertEquals("请先勾选同意用户协议和隐私政策", submit(a, "  abc  ", "abc123", "abc123", false));
            assertFalse(a.isFinishing());
        }
    }
}
