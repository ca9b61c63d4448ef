/*
 * Runs this device's side of end-to-end encrypted chats: it registers identity keys and prekeys
 * with the server, starts a session from another user's keys, and encrypts and decrypts messages
 * along per-thread ratcheting key chains. prepareSecretChat chooses whether to upload a new key
 * set, top up the server's prekeys or just continue. startSession and decryptPreKeyMessage derive
 * the first root key on each side. encryptSecretMessage steps the stored send chain, or makes a
 * new DH step when the thread's ratchet flag is set and then clears the flag; both decrypt methods
 * set the flag again and pass the plaintext to handlePayload, which fills in the message text or
 * downloads, checks and decrypts an attachment. Root keys, chain keys, prekeys and the ratchet
 * flags live in shared stores, and the public key-handling entry points are synchronized on the
 * class.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.NetworkChatMessage;
import com.cyvovel.model.entity.SecretAttachment;
import com.cyvovel.model.entity.secretChat.PreKeyStatus;
import com.cyvovel.model.entity.secretChat.SecretData;
import com.cyvovel.model.entity.secretChat.SecretMessageData;
import com.cyvovel.model.entity.secretChat.UserKeys;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.type.AttachmentType;
import com.cyvovel.model.type.ContentFeature;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.ChainReadKey;
import com.cyvovel.sqlite.model.PreKey;
import com.cyvovel.sqlite.model.RootEphemeralKey;
import com.cyvovel.ui.base.BaseActivity;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import lombok.SneakyThrows;

public class SecretChat {

    /**
     * Unless a call is coming in, asks the server for this account's prekey status. It then ends
     * in one of three ways: a new key upload, a prekey top-up followed by the callback, or the
     * callback alone. The status request is made directly on the calling thread, and the dialog is
     * posted through runOnUiThread.
     */
    public static void prepareSecretChat(BaseActivity activity, boolean movePreKeys, Callback doOnSuccess, boolean needProgressIndication,
                                         boolean isCallComings) {
        if (needProgressIndication) {
            activity.showProgressSafely();
        }

        // These defaults mean an incoming call skips the status check and always uploads a fresh
        // key set.
        boolean uploadPreKeys = true;
        boolean replenishPreKeys = false;

        if (!isCallComings) {
            ApiResponse<PreKeyStatus> apiResponse = SecretChatApi.getPreKeyStatus();
            if (apiResponse.hasValidData()) {
                // The server's keys were registered under another device id. The user may be
                // offered a move, which re-uploads keys from this device; either way the method
                // returns here without calling doOnSuccess itself.
                if (!TextUtils.equals(ContactsConfig.getDeviceId(), apiResponse.getData().vendorDeviceId)) {
                    if (movePreKeys) {
                        activity.runOnUiThread(() -> DialogHelper.showConfirmDialog(activity,
                                activity.getString(R.string.secret_chat_text_keep_chat),
                                activity.getString(R.string.secret_chat_button_move_secret_chat),
                                activity.getString(R.string.common_no), (dialog, which) -> {
                                    // On confirmation the upload runs on the single background
                                    // scheduler, and the subscription is added to the activity's
                                    // disposables.
                                    activity.disposables.add(Completable
                                            .fromAction(() -> uploadPreKeys(activity, doOnSuccess, needProgressIndication))
                                            .subscribeOn(Schedulers.single())
                                            .subscribe()
                                    );
                                }));
                    }
                    if (needProgressIndication) {
                        activity.hideProgressSafely();
                    }
                    return;
                }
                // A new upload is needed when no local prekeys exist for this user. Otherwise the
                // keys are topped up when the server holds fewer than 20: 19 left triggers a
                // replenish, 20 does not.
                uploadPreKeys = !getPreKeyStore().hasKeys(UserInfoCache.getUserInfo().id);
                replenishPreKeys = !uploadPreKeys && apiResponse.getData().preKeyCount < 20;
            } else if (!apiResponse.isBadRequest()) {
                uploadPreKeys = false;
            }
        }
        if (needProgressIndication) {
            activity.hideProgressSafely();
        }
        // Progress was hidden just above; uploadPreKeys shows its own indicator when asked to.
        if (uploadPreKeys) {
            uploadPreKeys(activity, doOnSuccess, needProgressIndication);
        } else {
            if (replenishPreKeys) {
                SecretChat.replenishPreKeys();
            }
            if (doOnSuccess != null) {
                doOnSuccess.onComplete();
            }
        }
    }

    /**
     * Creates a new identity pair and prekeys with indices 0 to 99, then registers them under this
     * device id. Only after the server accepts them are the identity pair stored in preferences
     * and the prekeys saved locally, so a rejected upload leaves local keys as they were. Each
     * pair's getFirst is stored as the private half and getSecond as the public half.
     */
    private static void uploadPreKeys(BaseActivity activity, Callback doOnSuccess, boolean needProgressIndication) {
        if (needProgressIndication) {
            activity.showProgressSafely();
        }
        boolean success = false;
        final ByteKeyPair myIdentityKey = KeyPairProvider.generateKeyPair();
        final String userId = UserInfoCache.getUserInfo().id;
        List<PreKey> keys = new ArrayList<>();
        for (short i = 0; i < 100; i++) {
            ByteKeyPair p = KeyPairProvider.generateKeyPair();
            // When key generation fails or there is no user id, that index is skipped, so the list
            // can hold fewer than 100 keys with gaps between indices.
            if (p != null && userId != null) {
                keys.add(PreKey.create(i, p.getSecond(), p.getFirst(), userId));
            }
        }

        if (myIdentityKey != null && SecretChatApi.registerDevicePreKeys(ContactsConfig.getDeviceId(),
                KeyEncoder.base64Encode(myIdentityKey.getSecond()), keys).isSuccessful()) {
            AppPrefs.setPrivateKey(KeyEncoder.base64Encode(myIdentityKey.getFirst()));
            AppPrefs.setPublicKey(KeyEncoder.base64Encode(myIdentityKey.getSecond()));
            PreKeyStore ks = getPreKeyStore();
            ks.saveEphemeralKeys(keys);
            success = true;
        }
        // On failure the callback is not run. With progress indication, a generic error is shown
        // instead of hiding the indicator; without it, nothing is shown.
        if (success && doOnSuccess != null) {
            doOnSuccess.onComplete();
        }
        if (needProgressIndication) {
            if (success) {
                activity.hideProgressSafely();
            } else {
                activity.showGenericError();
            }
        }
    }

    /**
     * Run once key setup has succeeded, on the thread that did the work; for a moved chat, that is
     * the single background scheduler.
     */
    public interface Callback {

        void onComplete();
    }

    /**
     * The starting side of the key exchange, for a thread without keys on this device: a new
     * ephemeral pair, our identity key and the other user's identity key and prekey give the first
     * root key (the same three agreements decryptPreKeyMessage makes on the other side). The root
     * key is stored with their prekey, and the ratchet flag is set, so the first send makes the DH
     * step from it; the prekey index and our ephemeral public key are kept for the pre-key message
     * header (SecretChatSender).
     */
    public static synchronized void startSession(String threadId, UserKeys userKeys) throws Exception {
        // A stored root key means a session already exists, so repeated calls keep the existing
        // keys.
        if (getRootKeyStore().findRootKey(threadId) != null) {
            return;
        }
        ByteKeyPair ephemeral = KeyPairProvider.generateKeyPair();
        byte[] theirPreKey = KeyEncoder.base64Decode(userKeys.preKey.key);
        // Passing true selects the initiator's order of agreements. decryptPreKeyMessage passes
        // false with the same keys seen from the other side, so both ends reach the same root key.
        MasterKeys x3DHKeys = KeyEncoder.deriveMasterKeys(KeyEncoder.base64Decode(AppPrefs.getPrivateKey()), ephemeral.getFirst(),
                KeyEncoder.base64Decode(userKeys.identityKey), theirPreKey, true);
        // The stored ephemeral value is the other user's prekey public key. The first send's DH
        // step pairs it with a new private prekey of ours.
        getRootKeyStore().saveRootKey(threadId, KeyEncoder.base64Encode(x3DHKeys.getRootKey()), KeyEncoder.base64Encode(theirPreKey));
        ((App) BaseApplication.requireAppContext()).component.provideSecretChatInitDataStore()
                .saveSecretChatInitData(threadId, userKeys.preKey.idx, ephemeral.getSecond());
        AppPrefs.setChatThreadRatchetKey(true, threadId);
    }

    /**
     * Holds the last send-chain key per thread, read by encryptSecretMessage. Like the other store
     * getters, it casts the application context to App, so any other context type throws.
     */
    private static ChainSendKeyStore getSessionStore() {
        return ((App) BaseApplication.requireAppContext()).component.provideChainSendKeyStore();
    }
    /**
     * A new PreKeyStore wrapping the database is built on every call; no state is kept between
     * calls.
     */
    private static PreKeyStore getPreKeyStore() {
        return new PreKeyStore(((App) BaseApplication.requireAppContext()).component.getDatabase());
    }

    private static RootEphemeralKeyStore getRootKeyStore() {
        return ((App) BaseApplication.requireAppContext()).component.provideRootEphemeralKeyStore();
    }

    /**
     * Makes a prekey at the index after the store's last one and saves it; for example, last 104
     * gives 105. Because the index is a short, 32767 is followed by -32768. Returns null, saving
     * nothing, when key generation fails or there is no user id. encryptSecretMessage uses the
     * pair as this side's new ratchet key.
     */
    private static PreKey createNextPreKey() {
        PreKeyStore ks = getPreKeyStore();
        short idx = ks.getLastIdx();
        ByteKeyPair p = KeyPairProvider.generateKeyPair();
        final String userId = UserInfoCache.getUserInfo().id;
        if (p != null && userId != null) {
            PreKey key = PreKey.create(++idx, p.getSecond(), p.getFirst(), userId);
            ks.saveEphemeralKeys(Collections.singletonList(key));
            return key;
        }
        return null;
    }

    /**
     * Decrypts a regular message. Its payload is a 2-byte message number, the sender's 32-byte
     * ephemeral public key, a 32-byte MAC, then the ciphertext from byte 66. An existing receive
     * chain for that ephemeral key yields the message key; otherwise a DH step from the stored
     * root key starts a new chain. Any failure, including a bad MAC, is logged and the message
     * fields are left as they were.
     */
    public static synchronized void decryptSecretMessage(NetworkChatMessage message) {
        try {
            byte[] payload = KeyEncoder.base64Decode(message.message);
            byte[] masterKey = new byte[32];
            byte[] rootKey = new byte[32];
            byte[] newRootKey = null;
            byte[][] split = KeyEncoder.splitBytes(payload, 2, 32, 32);
            byte[] sendersEphemeral = split[1];
            byte[] hmac = split[2];
            byte[] cipherText = Arrays.copyOfRange(payload, 66, payload.length);
            short messageNumber = KeyEncoder.bytesToShort(split[0]);
            // The chain store keys chains by the base64 form of the sender's ephemeral key.
            ChainReadKey readKey = advanceReceiveChain(message.threadId, KeyEncoder.base64Encode(sendersEphemeral), messageNumber);
            if (readKey != null) {
                byte[] chainReadKey = readKey.chainReadKey();
                // The message key is one HMAC-SHA256 step of the chain key with ZERO_IV, the same
                // step encryptSecretMessage uses for its masterKey.
                masterKey = KeyEncoder.hmacSha256(chainReadKey, KeyEncoder.ZERO_IV);
                ErrorLogger.debug("*****************Process secret message*******************");

                messageNumber = readKey.messageNumber();
            } else {
                // With no chain for this ephemeral key, the sender has made a DH step. The stored
                // ephemeral key and root key are combined with the sender's new public key to give
                // a new root key and the first chain key.
                RootEphemeralKeyDao rek = getRootKeyStore().findRootKey(message.threadId);
                if (rek != null) {
                    MasterKeys keys = KeyEncoder.deriveKeys(KeyEncoder.base64Decode(rek.ephemeralKey()),
                            sendersEphemeral,
                            KeyEncoder.base64Decode(rek.rootKey()));
                    // Despite its name, rootKey now holds the new chain key. It is what gets
                    // stored below as the read-chain key at the received message number.
                    rootKey = keys.getChainKey();
                    newRootKey = keys.getRootKey();

                    masterKey = KeyEncoder.hmacSha256(keys.getChainKey(), KeyEncoder.ZERO_IV);
                    ErrorLogger.debug("********************Process secret message (No CKr)*****************");
                }
            }
            ErrorLogger.debug("messageNumber %s", messageNumber);
            ErrorLogger.debug("*************************************");

            // Verification runs before the root key, flag or new chain is saved, so a message that
            // fails here leaves them unchanged. With an existing chain, advanceReceiveChain has
            // already stored its stepped keys.
            byte[] data = KeyEncoder.decryptAndVerify(cipherText, masterKey, hmac);
            if (readKey == null) {
                if (newRootKey != null) {
                    getRootKeyStore().saveRootKey(message.threadId, KeyEncoder.base64Encode(newRootKey), KeyEncoder.base64Encode(sendersEphemeral));
                }
                // Receiving on a new chain sets the ratchet flag, so this side's next send makes
                // its own DH step.
                AppPrefs.setChatThreadRatchetKey(true, message.threadId);
                getChainKeyStore().insertChainReadKey(message.threadId, KeyEncoder.base64Encode(sendersEphemeral), rootKey, messageNumber);
            }
            handlePayload(message, data);
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    private static ChainReadKeyDao getChainKeyStore() {
        return ((App) BaseApplication.requireAppContext()).component.provideChainReadKeyDao();
    }

    /**
     * Generates 100 prekeys from the index after the store's last one, saves them locally, then sends
     * them to replace the server's set.
     */
    private static void replenishPreKeys() {
        PreKeyStore ks = getPreKeyStore();
        short idx = ks.getLastIdx();
        final String userId = UserInfoCache.getUserInfo().id;
        List<PreKey> keys = new ArrayList<>();
        // Indices run from last+1 to last+100; for example, last 99 gives 100 to 199. As in
        // uploadPreKeys, a failed generation leaves a gap.
        for (short i = (short) (idx + 1); i <= idx + 100; i++) {
            ByteKeyPair p = KeyPairProvider.generateKeyPair();
            if (p != null && userId != null) {
                keys.add(PreKey.create(i, p.getSecond(), p.getFirst(), userId));
            }
        }
        // Keys are saved locally before the server call, so they exist locally even if the replace
        // request fails.
        ks.saveEphemeralKeys(keys);
        SecretChatApi.replacePreKeys(ContactsConfig.getDeviceId(), keys);
    }

    /**
     * Handles a pre-key message, the first message sent after startSession on the other device.
     * Its header is a 2-byte prekey index and two 32-byte keys (aEpk and a0Ipk), then a regular
     * header of a 2-byte number, a 32-byte ephemeral key and a 32-byte MAC. The ciphertext starts
     * at byte 132.
     */
    public static synchronized void decryptPreKeyMessage(final NetworkChatMessage message) {
        try {
            byte[] payload = KeyEncoder.base64Decode(message.message);
            // A read chain already exists for this thread, so the first 66 bytes (index plus two
            // keys) are cut off. The rest, with its regular header, goes through
            // decryptSecretMessage, and message.message is overwritten with it.
            if (getChainKeyStore().hasChainReadKey(message.threadId)) {
                message.message = KeyEncoder.base64Encode(Arrays.copyOfRange(payload, 66, payload.length));

                decryptSecretMessage(message);
            } else {
                byte[] myIdentityKeyB = KeyEncoder.base64Decode(AppPrefs.getPrivateKey());
                byte[][] split = KeyEncoder.splitBytes(payload, 2, 32, 32, 2, 32, 32);
                byte[] cipherText = Arrays.copyOfRange(payload, 132, payload.length);
                // An index not found in the local prekey store leaves the message undecrypted, and
                // nothing is logged.
                PreKey key = getPreKeyStore().getKey(KeyEncoder.bytesToShort(split[0]));
                if (key != null) {
                    byte[] aEpk = split[1];
                    byte[] a0Ipk = split[2];
                    int messageNumber = KeyEncoder.bytesToShort(split[3]);
                    byte[] a1Epk = split[4];
                    byte[] mac = split[5];

                    // The responder's order of the three agreements rebuilds the initiator's root
                    // key. Our prekey's private half and the sender's a1Epk then make the first DH
                    // step.
                    MasterKeys x3DHKeys = KeyEncoder.deriveMasterKeys(aEpk, a0Ipk, myIdentityKeyB, key.privateKey(), false);
                    MasterKeys dhKeys = KeyEncoder.deriveKeys(key.privateKey(), a1Epk, x3DHKeys.getRootKey());
                    getRootKeyStore().saveRootKey(message.threadId,
                            KeyEncoder.base64Encode(dhKeys.getRootKey()), KeyEncoder.base64Encode(a1Epk));

                    // The chain key itself is stored under the received number, and the message
                    // key is one HMAC step from it, matching decryptSecretMessage.
                    getChainKeyStore().insertChainReadKey(message.threadId, KeyEncoder.base64Encode(a1Epk), dhKeys.getChainKey(), (short) messageNumber);

                    byte[] chainReadKey = KeyEncoder.hmacSha256(dhKeys.getChainKey(), KeyEncoder.ZERO_IV);
                    ErrorLogger.debug("*******************Process pre key message [BOB]*****************");
                    ErrorLogger.debug("b %s", KeyEncoder.base64Encode(KeyEncoder.base64Decode(AppPrefs.getPublicKey())));
                    ErrorLogger.debug("b0 %s", KeyEncoder.base64Encode(key.publicKey()));
                    ErrorLogger.debug("a %s", KeyEncoder.base64Encode(aEpk));
                    ErrorLogger.debug("a0 %s", KeyEncoder.base64Encode(a0Ipk));
                    ErrorLogger.debug("a1 %s", KeyEncoder.base64Encode(a1Epk));
                    ErrorLogger.debug("cypherText %s", KeyEncoder.base64Encode(cipherText));
                    ErrorLogger.debug("mac %s", KeyEncoder.base64Encode(mac));
                    ErrorLogger.debug("preKeyMessage %s", KeyEncoder.base64Encode(payload));
                    ErrorLogger.debug("************************************");

                    // Here the root and chain keys are saved before verification, so a failed MAC
                    // still leaves them stored. The ratchet flag is not set in that case, since
                    // the exception skips the remaining lines.
                    byte[] data = KeyEncoder.decryptAndVerify(cipherText, chainReadKey, mac);
                    handlePayload(message, data);

                    AppPrefs.setChatThreadRatchetKey(true, message.threadId);
                }
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    /**
     * Each ordinal is the 2-byte kind written in front of every plaintext, so sender and receiver
     * depend on the order TEXT, ATTACHMENT, DC.
     */
    enum ContentKind {TEXT, ATTACHMENT, DC}

    /**
     * Encrypts one message and returns the chain key, ephemeral key, number and payload for the
     * caller to keep, or null on any failure. Without the ratchet flag it steps the stored send
     * chain; with the flag it makes a DH step and returns the new root entry in rootEphemeralKey.
     * The send chain is not written to the store here. replyTo reuses the current step: a stored
     * number 4 gives 4 with replyTo and 5 without, and on the DH path the last prekey is reused
     * instead of a new one being created.
     */
    public static synchronized SecretMessageData encryptSecretMessage(SecretData data, String threadId, boolean replyTo) {
        byte[] chainSendKey = new byte[32];
        byte[] masterKey = null;
        byte[] ephemeralKey = new byte[32];
        RootEphemeralKey rek = null;
        try {
            int messageNumber = 0;
            if (!AppPrefs.isChatThreadRatchetKeySet(threadId)) {
                ChainSendKeyModel chainKeyModel = getSessionStore().loadChainKey(threadId);
                if (chainKeyModel != null) {
                    ephemeralKey = chainKeyModel.ephemeralKey();
                    if (replyTo) {
                        chainSendKey = chainKeyModel.chainSendKey();
                    } else {
                        chainSendKey = KeyEncoder.hmacSha256(chainKeyModel.chainSendKey(), KeyEncoder.ZERO_IV);
                    }
                    // The message key is one HMAC step from the chain key, the same step the
                    // receiver takes.
                    masterKey = KeyEncoder.hmacSha256(chainSendKey, KeyEncoder.ZERO_IV);

                    messageNumber = (short) (replyTo ? chainKeyModel.messageNumber() : chainKeyModel.messageNumber() + 1);

                    ErrorLogger.debug("*******************Generate secret message*****************");
                    ErrorLogger.debug("messageNumber %s", messageNumber);
                    ErrorLogger.debug("************************************");
                }
            } else {
                RootEphemeralKeyDao rootEphemeralKey = getRootKeyStore().findRootKey(threadId);
                // Without a stored root key nothing is derived, yet the flag is still cleared
                // below. This call then returns null, and the next one tries the send chain.
                if (rootEphemeralKey != null) {
                    PreKey preKeyStatements;
                    if (replyTo) {
                        PreKeyStore ks = getPreKeyStore();
                        preKeyStatements = ks.getKey(ks.getLastIdx());
                    } else {
                        preKeyStatements = createNextPreKey();
                    }

                    if (preKeyStatements != null) {
                        // Our new prekey's public half is sent as the ratchet key. Its private
                        // half goes into the returned root entry for the next receive step.
                        ephemeralKey = preKeyStatements.publicKey();
                        MasterKeys keys = KeyEncoder.deriveKeys(preKeyStatements.privateKey(),
                                KeyEncoder.base64Decode(rootEphemeralKey.ephemeralKey()),
                                KeyEncoder.base64Decode(rootEphemeralKey.rootKey()));

                        chainSendKey = keys.getChainKey();
                        rek = RootEphemeralKey.builder()
                                .threadId(threadId)
                                .rootKey(KeyEncoder.base64Encode(keys.getRootKey()))
                                .ephemeralKey(KeyEncoder.base64Encode(preKeyStatements.privateKey()))
                                .build();
                        // A fresh chain starts at message number 0, which is why messageNumber
                        // stays 0 on this path.
                        masterKey = KeyEncoder.hmacSha256(keys.getChainKey(), KeyEncoder.ZERO_IV);
                        ErrorLogger.debug("********************Generate secret message (No CKs)****************");
                        ErrorLogger.debug("messageNumber %s", "0");
                        ErrorLogger.debug("************************************");
                    }
                }
                AppPrefs.setChatThreadRatchetKey(false, threadId);
            }
            // masterKey is still null when neither a chain nor a root key could be used. The
            // exception lands in the catch below, which logs it and returns null.
            if (masterKey == null) {
                throw new IllegalStateException("No send chain or root key for thread");
            }
            byte[] payload = packMessage((short) messageNumber,
                    ephemeralKey,
                    KeyEncoder.encryptAndMac(data.data, masterKey));
            SecretMessageData secretMessageData = new SecretMessageData(chainSendKey, ephemeralKey, (short) messageNumber, payload, data.attachmentId);
            secretMessageData.rootEphemeralKey = rek;

            return secretMessageData;
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        return null;
    }

    /**
     * Layout: 2-byte number, 32-byte ephemeral key, then the second and first parts of the encrypt
     * result. decryptSecretMessage reads these as the MAC at byte 34 and the ciphertext from byte
     * 66.
     */
    private static byte[] packMessage(short messageNumber, byte[] ephemeralKey, ByteArrayPair2 encryptAndMac) {
        return KeyEncoder.concat(KeyEncoder.shortToBytes(messageNumber), ephemeralKey, encryptAndMac.getSecond(), encryptAndMac.getFirst());
    }

    /**
     * Plaintext is a 2-byte content kind followed by the body. Checked exceptions go to the
     * caller (SecretChatSender).
     */
    @SneakyThrows
    public static SecretData encodeSecretData(String text, String attachmentUrl, long expiresIn, AttachmentType type, ContentFeature contentFeature) throws Exception {
        SecretData secretData = new SecretData();
        short contentKind;
        // Non-empty text takes precedence over any attachment, and its UTF-8 bytes are the whole
        // body.
        if (!TextUtils.isEmpty(text)) {
            contentKind = (short) ContentKind.TEXT.ordinal();
            secretData.data = text.getBytes(StandardCharsets.UTF_8);
        } else {
            // Only whether expiresIn is zero matters; its value is written nowhere.
            boolean isDisappearingContent = expiresIn != 0;
            contentKind = (short) (isDisappearingContent ? ContentKind.DC.ordinal() : ContentKind.ATTACHMENT.ordinal());
            byte[] blob = KeyEncoder.readFileBytes(attachmentUrl);

            // PHOTO is the fallback kind. A type not matched below keeps it and leaves
            // attachmentType unset.
            AttachmentKind blobMessageType = AttachmentKind.PHOTO;
            switch (type) {
                case VIDEO:
                    secretData.attachmentType = AttachmentType.VIDEO;
                    switch (contentFeature) {
                        case MEWE_ME:
                            blobMessageType = AttachmentKind.ME_VIDEO;
                            break;
                        case MEWE_WE:
                            blobMessageType = AttachmentKind.WE_VIDEO;
                            break;
                    }
                    break;
                case AUDIO:
                    secretData.attachmentType = AttachmentType.AUDIO;
                    blobMessageType = AttachmentKind.VOICE;
                    // The voice blob is written to a new file in the secret cache so MediaPlayer
                    // can read its duration. That file also becomes the local attachment URL.
                    String attachmentLocalUrl = String.format("%s/%s", MediaCacheUtils.getSecretCacheDirPath(BaseApplication.requireAppContext()), UUID.randomUUID().toString());
                    FileOutputStream fos = new FileOutputStream(attachmentLocalUrl);
                    fos.write(blob);
                    fos.close();
                    MediaPlayer player = MediaPlayer.create(BaseApplication.requireAppContext(), Uri.parse(attachmentLocalUrl));
                    int duration = 0;
                    // If MediaPlayer.create returns null, the duration stays 0 and is formatted as
                    // 00:00.
                    if (player != null) {
                        duration = player.getDuration();
                        player.release();
                    }
                    // Milliseconds are formatted as two-digit minutes:seconds, e.g.
                    // 75000 gives "01:15".
                    secretData.audioDuration = String.format(Locale.US, "%02d:%02d", duration / 60000, duration / 1000 % 60);
                    secretData.attachmentUrl = attachmentLocalUrl;
                    break;
                case PHOTO:
                    secretData.attachmentType = AttachmentType.PHOTO;
                    secretData.attachmentPhotoIsAnimated = MediaCacheUtils.isGifPath(attachmentUrl);
                    if (secretData.attachmentPhotoIsAnimated) {
                        blobMessageType = AttachmentKind.GIF;
                    }
                    // The content feature overrides the GIF kind, so an animated ME photo is sent
                    // as ME, while attachmentPhotoIsAnimated stays true.
                    switch (contentFeature) {
                        case MEWE_ME:
                            blobMessageType = AttachmentKind.ME;
                            break;
                        case MEWE_WE:
                            blobMessageType = AttachmentKind.WE;
                            break;
                    }
                    break;
            }
            // Every attachment gets its own AES key, IV and HMAC key. The keys go into the message
            // body, while the uploaded blob carries only the IV, MAC, kind and ciphertext.
            byte[] aesKey = KeyEncoder.randomBytes(32);
            byte[] iv = KeyEncoder.randomBytes(16);
            byte[] hmacKey = KeyEncoder.randomBytes(32);

            byte[] cipherText = KeyEncoder.aesEncrypt(blob, aesKey, iv);
            byte[] mac = KeyEncoder.hmacSha256(cipherText, hmacKey);
            // Blob layout: 16-byte IV, 32-byte MAC over the ciphertext, 2-byte attachment kind,
            // then the ciphertext, matching the split in handlePayload.
            byte[] blobMessage = KeyEncoder.concat(iv, mac, KeyEncoder.shortToBytes((short) blobMessageType.ordinal()), cipherText);

            // The hash covers the whole blob, header included, so the receiver can check exactly
            // what it downloads.
            byte[] blobShaSum = KeyEncoder.sha256(blobMessage);
            final ApiResponse<SecretAttachment> response = SecretChatApi.uploadAttachment(blobMessage);

            // When the upload fails, the body and attachmentId are not set here.
            if (response.hasValidData()) {
                secretData.attachmentId = response.getData().id;

                byte[] bytes = secretData.attachmentId.getBytes(StandardCharsets.UTF_8);
                if (isDisappearingContent) {
                    long millis = TimeFormatUtils.getTimeZoneOffsetNow();
                    // expiry one day ahead, in seconds
                    long messageExpiredUntil = (millis + 86400000L) / 1000;
                    // The body holds the AES key, HMAC key and blob hash at 32 bytes each, then an
                    // 8-byte expiry for disappearing content, then the id bytes. handlePayload
                    // therefore reads the id from byte 104 or byte 96.
                    secretData.data = KeyEncoder.concat(aesKey, hmacKey, blobShaSum, KeyEncoder.longToBytes(messageExpiredUntil), bytes);
                } else {
                    secretData.data = KeyEncoder.concat(aesKey, hmacKey, blobShaSum, bytes);
                }
            }
            ErrorLogger.debug("*******************Process secret message (No CKr)*****************");
            ErrorLogger.debug("iv %s", KeyEncoder.base64Encode(iv));
            ErrorLogger.debug("mac %s", KeyEncoder.base64Encode(mac));
            ErrorLogger.debug("blobId %s", secretData.attachmentId);
            ErrorLogger.debug("blobSHA256 %s", KeyEncoder.base64Encode(blobShaSum));
            ErrorLogger.debug("*******************************************************************");
        }
        // The 2-byte content kind goes in front of every body, text or attachment.
        secretData.data = KeyEncoder.concat(KeyEncoder.shortToBytes(contentKind), secretData.data);
        return secretData;
    }

    /**
     * Each ordinal is the 2-byte kind inside the uploaded blob, so the order of the constants is
     * part of the blob format.
     */
    enum AttachmentKind {PHOTO, GIF, VOICE, ME, ME_VIDEO, WE, WE_VIDEO}

    /**
     * Splits the plaintext into its kind and body, then fills the message. Text is set directly;
     * an attachment is downloaded, checked, decrypted into a new cache file, and given its type,
     * size and expiry. A kind outside ContentKind throws to the caller's catch. Failures inside
     * the attachment branch are logged here and can leave the message partly filled, for example
     * with attachmentType set.
     */
    private static void handlePayload(NetworkChatMessage message, byte[] data) {
        byte[][] split = KeyEncoder.splitBytes(data, 2);
        short dataType = KeyEncoder.bytesToShort(split[0]);
        data = Arrays.copyOfRange(data, 2, data.length);
        switch (ContentKind.values()[dataType]) {
            case TEXT:
                // new String uses the platform default charset, which is UTF-8 on Android,
                // matching the sender's encoding.
                message.text = new String(data);
                break;
            case DC:
            case ATTACHMENT:
                try {
                    boolean isDisappearingContent = ContentKind.values()[dataType] == ContentKind.DC;
                    byte[][] splitBody;
                    if (isDisappearingContent) {
                        splitBody = KeyEncoder.splitBytes(data, 32, 32, 32, 8);
                    } else {
                        splitBody = KeyEncoder.splitBytes(data, 32, 32, 32);
                    }
                    byte[] aesKey = splitBody[0];
                    byte[] hmacKey = splitBody[1];
                    byte[] blobShasum = splitBody[2];
                    long expSeconds = 0;
                    if (isDisappearingContent) {
                        expSeconds = KeyEncoder.bytesToLong(splitBody[3]);
                        long millis = TimeFormatUtils.getTimeZoneOffsetNow();
                        // Turns the absolute expiry into seconds left. For example, an expiry of
                        // 1,000,086,400 read when the clock gives 1,000,000,000,000 ms leaves
                        // 86,400.
                        expSeconds = expSeconds - millis / 1000;
                    }
                    String blobId;
                    if (isDisappearingContent) {
                        blobId = new String(Arrays.copyOfRange(data, 104, data.length));
                    } else {
                        blobId = new String(Arrays.copyOfRange(data, 96, data.length));
                    }

                    ErrorLogger.debug("*******************Process secret message (No CKr)*****************");
                    ErrorLogger.debug("blobSHA256 %s", KeyEncoder.base64Encode(blobShasum));
                    ErrorLogger.debug("blobId %s", blobId);
                    byte[] blob = SecretChatApi.downloadAttachment(message.threadId, blobId);
                    // Only the 50-byte header is split off here; the ciphertext is taken from byte
                    // 50 below.
                    byte[][] blobSplit = KeyEncoder.splitBytes(blob, 16, 32, 2);
                    byte[] iv = blobSplit[0];
                    byte[] mac = blobSplit[1];

                    short blobMessageType = KeyEncoder.bytesToShort(blobSplit[2]);

                    boolean isImage = false;

                    switch (AttachmentKind.values()[blobMessageType]) {
                        case PHOTO:
                            message.attachmentType = AttachmentType.PHOTO;
                            isImage = true;
                            break;
                        case VOICE:
                            message.attachmentType = AttachmentType.AUDIO;
                            break;
                        case GIF:
                            message.attachmentType = AttachmentType.PHOTO;
                            message.attachmentPhotoIsAnimated = true;
                            isImage = true;
                            break;
                        case WE_VIDEO:
                        case ME_VIDEO:
                            message.attachmentType = AttachmentType.VIDEO;
                            break;
                        // ME and WE are photos; their content feature is set below, and only for
                        // disappearing content.
                        case ME:
                        case WE:
                            message.attachmentType = AttachmentType.PHOTO;
                            isImage = true;
                            break;
                    }

                    byte[] cipherText = Arrays.copyOfRange(blob, 16 + 32 + 2, blob.length);
                    ErrorLogger.debug("iv %s", KeyEncoder.base64Encode(iv));
                    ErrorLogger.debug("mac %s", KeyEncoder.base64Encode(mac));
                    ErrorLogger.debug("********************************************************************");
                    // The hash covers the whole downloaded blob and the HMAC covers only the
                    // ciphertext. Either mismatch stops before decryption, so no file is written.
                    if (!MessageDigest.isEqual(KeyEncoder.sha256(blob), blobShasum)
                            || !MessageDigest.isEqual(KeyEncoder.hmacSha256(cipherText, hmacKey), mac)) {
                        throw new SecurityException("Attachment integrity check failed");
                    }
                    byte[] attachmentData = KeyEncoder.aesDecrypt(cipherText, aesKey, iv);
                    String attachmentLocalUrl = String.format("%s/%s", MediaCacheUtils.getSecretCacheDirPath(BaseApplication.requireAppContext()), UUID.randomUUID().toString());
                    FileOutputStream fos = new FileOutputStream(attachmentLocalUrl);
                    fos.write(attachmentData);
                    fos.close();
                    // Only regular attachments are reported as seen.
                    if (!isDisappearingContent) {
                        ChatApi.markAttachmentSeen(message.threadId, blobId);
                    }
                    message.attachmentUrl = attachmentLocalUrl;
                    message.attachmentHasLocalUrls = true;

                    if (isImage) {
                        // decodeByteArray returns null for data it cannot decode. In that case the
                        // size lookup throws into the catch, after the URL has already been set.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(attachmentData, 0, attachmentData.length);
                        message.attachmentHeight = bitmap.getHeight();
                        message.attachmentWidth = bitmap.getWidth();
                    }

                    // Expiry and content feature are set only for disappearing content, and the
                    // feature follows the blob kind alone: ME kinds give MEWE_ME, WE kinds give
                    // MEWE_WE, and any other kind gives MEWE_DC.
                    if (isDisappearingContent) {
                        message.expiresIn = expSeconds;
                        message.setExpireDate();

                        switch (AttachmentKind.values()[blobMessageType]) {
                            case ME_VIDEO:
                            case ME:
                                message.contentFeature = ContentFeature.MEWE_ME;
                                break;
                            case WE_VIDEO:
                            case WE:
                                message.contentFeature = ContentFeature.MEWE_WE;
                                break;
                            default:
                                message.contentFeature = ContentFeature.MEWE_DC;
                                break;
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.error(e);
                }
                break;
        }
    }

    /**
     * Looks up the receive chain for this thread and sender ephemeral key and returns its stored
     * key for messageNumber. When the number is ahead of the chain, one key per step is stored
     * first. For example, a chain at 3 and message 6 stores steps 4, 5 and 6, each one HMAC of the
     * previous, then looks up 6. Returns null when no chain exists or on any error.
     */
    private static synchronized ChainReadKey advanceReceiveChain(String threadId, String sendersEphemeralKey, short messageNumber) {
        try {
            ChainReadKeyTable chainReadKey = getChainKeyStore().findChainReadKey(threadId, sendersEphemeralKey);
            if (chainReadKey != null) {
                if (chainReadKey.messageNumber() + 1 == messageNumber) {
                    byte[] chainReadKeyBytes = KeyEncoder.hmacSha256(chainReadKey.chainReadKey(), KeyEncoder.ZERO_IV);
                    getChainKeyStore().insertChainReadKey(threadId, sendersEphemeralKey, chainReadKeyBytes, (short) (chainReadKey.messageNumber() + 1));
                } else if (chainReadKey.messageNumber() + 1 < messageNumber) {
                    byte[] readKey = chainReadKey.chainReadKey();
                    for (short i = (short) (chainReadKey.messageNumber() + 1); i <= messageNumber; i++) {
                        readKey = KeyEncoder.hmacSha256(readKey, KeyEncoder.ZERO_IV);
                        getChainKeyStore().insertChainReadKey(threadId, sendersEphemeralKey, readKey, i);
                    }
                    return getChainKeyStore().findChainReadKeyByIndex(threadId, sendersEphemeralKey, messageNumber);
                } else if (chainReadKey.messageNumber() >= messageNumber) {
                    // chain already advanced: the stored key is looked up below
                }
                return getChainKeyStore().findChainReadKeyByIndex(threadId, sendersEphemeralKey, messageNumber);
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        return null;
    }

    /** The key helpers: CryptoUtils' static functions under the name this class uses. */
    private static final class KeyEncoder extends CryptoUtils {
    }

    /** The stored keys and ratchet flags: AppPreferences under the name this class uses. */
    private static final class AppPrefs extends AppPreferences {
    }
}
