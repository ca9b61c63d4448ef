/*
 * Plain JVM tests without an Android runner. KeyCombiner.combine is checked against a fixed X25519
 * vector, for agreement between two fresh KeyPairProvider pairs, and for refusing a low-order
 * public key. CryptoUtils.md5Hex is checked on a one-letter input and Json.fromJson on typed and
 * malformed payloads. A PollingThread subclass checks that polling stops once it is switched off.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The secret chat's X25519 keys, WebSocket payload parsing and the recorder's amplitude poller. */
public class SecretChatKeysTest {

    /**
     * Turns each pair of hex digits into one byte. The length is halved with integer division, so
     * an odd final digit is dropped.
     */
    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    @Test
    public void agreementMatchesTheRfc7748Vector() {
        byte[] alicePrivate = hex("77076d0a7318a57d3c16c17251b26645df4c2f87ebc0992ab177fba51db92c2a");
        byte[] bobPublic = hex("de9edb7d7b7dc1b4d35b61c2ece435373f8343c85b78674dadfc7e146f882b4f");
        assertArrayEquals(hex("4a5d9d5ba4ce2de1728e3bf480350f25e07e21c947d19e3376f09b3c1e161742"),
                KeyCombiner.combine(alicePrivate, bobPublic));
    }

    /** Fault: bytes below 16 lost their leading zero, so the media cache name was short and could match another id's. */
    @Test
    public void md5HexKeepsLeadingZeros() {
        // A 16-byte digest is 32 hex digits. This input's digest starts with a byte below 16, so
        // each byte must be written as exactly two digits.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", CryptoUtils.md5Hex("a"));
    }

    @Test
    public void bothSidesOfFreshPairsDeriveTheSameSecret() {
        // getFirst is used as the private part and getSecond as the public part, as the cross
        // calls below show.
        ByteKeyPair alice = KeyPairProvider.generateKeyPair();
        ByteKeyPair bob = KeyPairProvider.generateKeyPair();
        assertNotNull(alice);
        assertNotNull(bob);
        assertEquals(32, alice.getFirst().length);
        assertEquals(32, alice.getSecond().length);
        // Two fresh pairs that differ show that the generator does not return a fixed key.
        assertFalse(Arrays.equals(alice.getFirst(), bob.getFirst()));

        byte[] fromAlice = KeyCombiner.combine(alice.getFirst(), bob.getSecond());
        byte[] fromBob = KeyCombiner.combine(bob.getFirst(), alice.getSecond());
        // Each side combines its own private key with the other side's public key, and equal
        // results mean both derive one shared secret.
        assertArrayEquals(fromAlice, fromBob);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aLowOrderPublicKeyIsRefused() {
        KeyCombiner.combine(KeyPairProvider.generateKeyPair().getFirst(), new byte[32]);
    }

    static class Payload {
        String msgType;
        List<Integer> counts;
    }

    @Test
    public void payloadsParseIntoGenericTypesAndMalformedOnesGiveNull() {
        // fromJson accepts a reflective Type here and a Class below, so generic targets can be
        // parsed too.
        Payload p = Json.fromJson("{\"msgType\":\"chat\",\"counts\":[1,2]}", new TypeToken<Payload>() {}.getType());
        assertEquals("chat", p.msgType);
        assertEquals(List.of(1, 2), p.counts);
        // A truncated document gives null instead of an exception, so callers must check the
        // result for null.
        assertNull(Json.fromJson("{\"msgType\":", Payload.class));
    }

    @Test
    public void thePollerPollsUntilSwitchedOff() throws Exception {
        AtomicInteger polls = new AtomicInteger();
        CountDownLatch three = new CountDownLatch(3);
        PollingThread poller = new PollingThread() {
            @Override
            protected void pollAmplitude() {
                polls.incrementAndGet();
                three.countDown();
            }
        };
        // Polling is switched on before start(), so the loop polls from its first pass.
        poller.setPollAmplitude(true);
        poller.setPollFrequency(5);
        poller.start();
        assertTrue(three.await(5, TimeUnit.SECONDS));
        // Switching off lets the thread leave its loop and end; join waits up to five seconds for
        // that.
        poller.setPollAmplitude(false);
        poller.join(5000);
        assertFalse(poller.isAlive());
        int after = polls.get();
        // The count taken after the thread has ended must not change over a further 30 ms, showing
        // that no poll is still pending.
        Thread.sleep(30);
        assertEquals(after, polls.get());
    }
}
