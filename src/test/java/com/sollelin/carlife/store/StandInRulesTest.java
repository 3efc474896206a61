package com.sollelin.carlife.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.server.CarLifeService;

import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

/** The stand-in backend's account rules, on a fresh CarLifeService. */
public class StandInRulesTest {
    private CarLifeService service;

    @Before
    public void setUp() throws Exception {
        service = new CarLifeService(Paths.get("stubs", "server", "data"));
    }

    private String login(String phone, String password) {
        return service.loginStore(new Account(phone, password, 2)).getResCode();
    }

    @Test
    public void aPhoneRegistersOnce() {
        assertFalse(service.isExistAccount(new Account("13800000001", null, 2)));
        Account first = service.saveAccount(new Account("13800000001", "secret1", 2));
        assertNotNull(first.getAccountId());
        assertTrue(service.isExistAccount(new Account("13800000001", null, 2)));
        assertNull(service.saveAccount(new Account("13800000001", "other12", 2)));
        assertEquals("1", login("13800000001", "secret1"));
    }

    @Test
    public void aWrongPasswordOrUnknownPhoneIsRefused() {
        service.saveAccount(new Account("13800000002", "secret2", 2));
        assertEquals("3", login("13800000002", "wrong12"));
        assertEquals("2", login("13800000009", "secret2"));
        assertNull(service.loginStore(new Account("13800000002", "wrong12", 2)).getStore());
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() {
        service.saveAccount(new Account("13800000003", "oldpass", 2));
        assertEquals("newpass", service.passwordReset(new Account("13800000003", "newpass", 2)).getPassword());
        assertEquals("3", login("13800000003", "oldpass"));
        assertEquals("1", login("13800000003", "newpass"));
        assertNull(service.passwordReset(new Account("13800000008", "newpass", 2)));
    }
}
