/*
 * Drives AuthViewModel against the server that TestServer starts once per process. Each request is
 * paired with the LiveData it posts to through TestServer.next, which returns the first value
 * posted after the request. A response code of 0 is treated as success and any other code as a
 * refusal. Registration needs the OTP the server prints to its console, so the OTP request must
 * have answered before TestServer.otp reads it. Server data and the AuthInteract token last across
 * tests, so each test uses its own email address.
 */
package com.alsania.cms.ui;

import static com.alsania.cms.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsania.cms.TestServer;
import com.alsania.network.api.AuthInteract;
import com.alsania.network.response.ProductOrderData;
import com.alsania.network.response.RLoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthViewModelTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh model and fresh
     * LiveData.
     */
    private final AuthViewModel model = new AuthViewModel();

    @Test
    public void registerLogInAndOut() {
        String email = "reg@example.com";
        assertEquals(0, next(model.getRegisterOtpData(), () -> model.requestRegisterOtp(email)).getCode());
        String code = TestServer.otp(email);
        assertNotNull(code);
        // Prefixing "x" gives a code that cannot equal the printed digits, so registration must be
        // refused and carry no login data.
        RLoginResp refused = next(model.getLoginData(), () -> model.requestRegisterLogin(email, "secret1", "x" + code));
        assertNotEquals(0, refused.getCode());
        assertNull(refused.getData());

        RLoginResp registered = next(model.getLoginData(), () -> model.requestRegisterLogin(email, "secret1", code));
        assertEquals(0, registered.getCode());
        assertNotNull(registered.getData().token);
        // requestUserInfo posts to the login LiveData too, and a matching email shows the token
        // from registration is the one in use.
        assertEquals(email, next(model.getLoginData(), model::requestUserInfo).getData().email);

        model.requestLogout();
        // Setting the old token back after logout must still fail, so the logout was refused by
        // the server and not just cleared locally.
        assertNotEquals(0, next(model.getLoginData(), model::requestUserInfo).getCode());
        AuthInteract.getInstance().setToken(registered.getData().token);
        assertNotEquals(0, next(model.getLoginData(), model::requestUserInfo).getCode());
        // Clearing the token makes the two logins below start unauthenticated.
        AuthInteract.getInstance().setToken(null);
        assertNotEquals(0, next(model.getLoginData(), () -> model.requestLogin(email, "wrong-password")).getCode());
        assertEquals(0, next(model.getLoginData(), () -> model.requestLogin(email, "secret1")).getCode());
    }

    @Test
    public void forgetAndResetThePassword() {
        String email = "forget@example.com";
        // The forget OTP for an address not yet registered must be refused.
        assertNotEquals(0, next(model.getPasswordForgetOtpData(), () -> model.requestPasswordForgetOtp(email)).getCode());
        next(model.getRegisterOtpData(), () -> model.requestRegisterOtp(email));
        next(model.getLoginData(), () -> model.requestRegisterLogin(email, "secret1", TestServer.otp(email)));

        assertEquals(0, next(model.getPasswordForgetOtpData(), () -> model.requestPasswordForgetOtp(email)).getCode());
        // TestServer.otp keeps the last match, so it returns the forget code printed after the
        // earlier register code for the same address.
        assertEquals(0, next(model.getPasswordForgetData(),
                () -> model.requestPasswordForget(email, "secret2", TestServer.otp(email))).getCode());
        assertEquals(0, next(model.getLoginData(), () -> model.requestLogin(email, "secret2")).getCode());
        // The new password comes first and the current one second; no email is passed, so it
        // depends on the login just before it.
        assertEquals(0, next(model.getResetPasswordData(), () -> model.requestResetPassword("secret3", "secret2")).getCode());
        assertEquals(0, next(model.getLoginData(), () -> model.requestLogin(email, "secret3")).getCode());
    }

    @Test
    public void ordersStayUnpaidAndCardsAreRefused() {
        String email = "shop@example.com";
        next(model.getRegisterOtpData(), () -> model.requestRegisterOtp(email));
        next(model.getLoginData(), () -> model.requestRegisterLogin(email, "secret1", TestServer.otp(email)));

        assertEquals(2, next(model.getProductsData(), model::requestProducts).getData().size());
        ProductOrderData order = next(model.getProductOrderData(),
                () -> model.requestProductOrder(model.getProductsData().getValue().getData().get(0))).getData();
        assertNotNull(order.orderId);
        assertEquals("月度会员", order.product.name);
        // payDone is called on AuthInteract directly, and blockingFirst waits on this thread for
        // the first response, with no LiveData involved.
        RLoginResp done = AuthInteract.getInstance().payDone(order).blockingFirst();
        assertNotEquals(0, done.getCode());
        assertNotEquals(0, next(model.getCardNoData(), () -> model.requestCardNo("4111111111111111")).getCode());
    }

    @Test
    public void aGuardedRequestWhileOneRunsIsDropped() {
        List<RLoginResp> values = new ArrayList<>();
        model.getLoginData().observeForever(values::add);
        model.requestLogin("nobody@example.com", "secret1");
        model.requestLogin("nobody@example.com", "secret1");
        assertTrue(TestServer.waitFor(() -> !values.isEmpty()));
        // The result is ignored: this is a one-second pause that ends early if a second value
        // arrives, so the count below sees any late post.
        TestServer.waitFor(1000, () -> values.size() > 1);
        assertEquals(1, values.size());
    }
}
