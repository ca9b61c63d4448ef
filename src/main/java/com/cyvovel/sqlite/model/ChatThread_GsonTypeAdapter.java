/*
 * Converts ChatThread values to and from JSON objects for a Gson instance, with one named key per
 * property. write() emits the properties in a fixed order and hands each one to a delegate adapter
 * that the Gson instance supplies for that property's type. read() accepts the keys in any order,
 * collects the values in local variables and passes them positionally to the AutoValue_ChatThread
 * constructor. Delegate adapters are looked up lazily from the shared Gson and cached in volatile
 * fields that both methods read and fill. Whichever method first needs a type pays for its lookup,
 * and later calls reuse it.
 */
package com.cyvovel.sqlite.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.cyvovel.model.entity.LastMessageType;
import com.cyvovel.model.type.ChatType;
import com.cyvovel.model.type.StatusType;
import com.cyvovel.ui.component.robotchat.RobotChatLevel;

import java.io.IOException;

/**
 * The only mutable state is the delegate cache below; each method keeps its progress in locals and
 * in the reader or writer it is handed, so calls do not depend on one another beyond sharing
 * looked-up adapters.
 */
public final class ChatThread_GsonTypeAdapter extends TypeAdapter<ChatThread> {

    /**
     * Supplies every delegate adapter, so its registered adapters and settings for String,
     * Boolean, Integer, Long, Short, byte[] and the model types decide the exact JSON form of each
     * property.
     */
    private final Gson gson;
    /**
     * Each cache field stays null until first needed. Every use copies the field into a local,
     * fills it from gson.getAdapter if null, stores it back, then uses the local. Two threads
     * racing may both call getAdapter and both store; either result is used and the later store
     * stays. volatile makes a stored reference visible to other threads.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<ChatType> chatType_adapter;
    private volatile TypeAdapter<StatusType.EnumType> enumType_adapter;
    /**
     * Shared by every boolean property. It is boxed because TypeAdapter is generic, so each
     * primitive is autoboxed on write and unboxed on read.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    /**
     * One cached Integer delegate serves unread, groupColor, lastMessageCallDuration and
     * commonGroupsCount alike.
     */
    private volatile TypeAdapter<Integer> int__adapter;
    private volatile TypeAdapter<RobotChatLevel> robotChatLevel_adapter;
    private volatile TypeAdapter<LastMessageType> lastMessageType_adapter;
    /**
     * Used only for lastMessageAt, just as short__adapter below is used only for
     * participantPublicPreKeyIdx.
     */
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<Short> short__adapter;
    /**
     * One delegate serves both byte-array properties, so they share a single JSON encoding.
     */
    private volatile TypeAdapter<byte[]> byteArray_adapter;

    /**
     * No delegate is resolved here and no call is made on gson, so creating the adapter costs
     * nothing; each type is looked up only when a value of it is first written or read.
     */
    public ChatThread_GsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ChatThread object) throws IOException {
        // A null ChatThread becomes a JSON null rather than an empty object, and read() turns a
        // JSON null back into a null result, so null round-trips.
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        // Key order has no effect on read(), which matches by name. The key strings here must stay
        // identical to the case labels in read(); otherwise a renamed key falls to the skip branch
        // on read, and that property silently takes its default.
        jsonWriter.beginObject();
        jsonWriter.name("id");
        // Reference-typed properties get an explicit null check, so a null is written with
        // nullValue() instead of reaching the delegate. Whether the key and its null then appear
        // in the output depends on the writer's serialize-nulls setting. If they are dropped,
        // read() sees the key as absent, which yields the same null.
        if (object.id() == null) {
            jsonWriter.nullValue();
        } else {
            // The volatile field is read once into a local, so the write below uses the very
            // reference that passed the null check, even if another thread stores into the field
            // meanwhile.
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.id());
        }
        jsonWriter.name("name");
        if (object.name() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.name());
        }
        jsonWriter.name("startedBy");
        if (object.startedBy() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.startedBy());
        }
        // chatType goes through whatever adapter the Gson instance returns for ChatType, and
        // read() uses the same cached delegate, so both directions agree on its JSON form.
        jsonWriter.name("chatType");
        if (object.chatType() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<ChatType> chatType_adapter = this.chatType_adapter;
            if (chatType_adapter == null) {
                chatType_adapter = this.gson.getAdapter(ChatType.class);
                this.chatType_adapter = chatType_adapter;
            }
            chatType_adapter.write(jsonWriter, object.chatType());
        }
        // status is typed StatusType.EnumType and has its own cache field, separate from chatType,
        // because each type gets its own delegate.
        jsonWriter.name("status");
        if (object.status() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<StatusType.EnumType> enumType_adapter = this.enumType_adapter;
            if (enumType_adapter == null) {
                enumType_adapter = this.gson.getAdapter(StatusType.EnumType.class);
                this.enumType_adapter = enumType_adapter;
            }
            enumType_adapter.write(jsonWriter, object.status());
        }
        // Primitive-valued properties have no null branch: the value is autoboxed and handed
        // straight to the delegate. For example, secretChatRenewalNeeded false is written as
        // false, not skipped.
        jsonWriter.name("secretChatRenewalNeeded");
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
            boolean__adapter = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.secretChatRenewalNeeded());
        jsonWriter.name("unread");
        TypeAdapter<Integer> int__adapter = this.int__adapter;
        if (int__adapter == null) {
            int__adapter = this.gson.getAdapter(Integer.class);
            this.int__adapter = int__adapter;
        }
        int__adapter.write(jsonWriter, object.unread());
        // robotChatLevel follows the same null-checked path as the other reference properties,
        // with a delegate looked up for RobotChatLevel.
        jsonWriter.name("robotChatLevel");
        if (object.robotChatLevel() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<RobotChatLevel> robotChatLevel_adapter = this.robotChatLevel_adapter;
            if (robotChatLevel_adapter == null) {
                robotChatLevel_adapter = this.gson.getAdapter(RobotChatLevel.class);
                this.robotChatLevel_adapter = robotChatLevel_adapter;
            }
            robotChatLevel_adapter.write(jsonWriter, object.robotChatLevel());
        }
        jsonWriter.name("groupId");
        if (object.groupId() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.groupId());
        }
        jsonWriter.name("groupColor");
        // The same int__adapter field is read again under a new local name; this is the shared
        // cached delegate, not a second adapter.
        TypeAdapter<Integer> int__adapter3 = this.int__adapter;
        if (int__adapter3 == null) {
            int__adapter3 = this.gson.getAdapter(Integer.class);
            this.int__adapter = int__adapter3;
        }
        // Any int value, negative ones included, passes through the Integer delegate unchanged,
        // and read() restores it with the same delegate.
        int__adapter3.write(jsonWriter, object.groupColor());
        jsonWriter.name("groupAvatar");
        if (object.groupAvatar() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.groupAvatar());
        }
        jsonWriter.name("groupCanComment");
        TypeAdapter<Boolean> boolean__adapter2 = this.boolean__adapter;
        if (boolean__adapter2 == null) {
            boolean__adapter2 = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter2;
        }
        boolean__adapter2.write(jsonWriter, object.groupCanComment());
        jsonWriter.name("eventIsPrivate");
        TypeAdapter<Boolean> boolean__adapter3 = this.boolean__adapter;
        if (boolean__adapter3 == null) {
            boolean__adapter3 = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter3;
        }
        boolean__adapter3.write(jsonWriter, object.eventIsPrivate());
        jsonWriter.name("closed");
        TypeAdapter<Boolean> boolean__adapter4 = this.boolean__adapter;
        if (boolean__adapter4 == null) {
            boolean__adapter4 = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter4;
        }
        boolean__adapter4.write(jsonWriter, object.closed());
        jsonWriter.name("deactivated");
        TypeAdapter<Boolean> boolean__adapter5 = this.boolean__adapter;
        if (boolean__adapter5 == null) {
            boolean__adapter5 = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter5;
        }
        boolean__adapter5.write(jsonWriter, object.deactivated());
        jsonWriter.name("lastMessageId");
        if (object.lastMessageId() == null) {
            jsonWriter.nullValue();
        } else {
            // lastMessageId, lastMessageAuthorName, lastMessagePrivacyMailId and lastMessageText
            // are all plain strings that can be null, each written through the shared String
            // delegate.
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.lastMessageId());
        }
        jsonWriter.name("lastMessageAnimated");
        TypeAdapter<Boolean> boolean__adapter6 = this.boolean__adapter;
        if (boolean__adapter6 == null) {
            boolean__adapter6 = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter6;
        }
        boolean__adapter6.write(jsonWriter, object.lastMessageAnimated());
        jsonWriter.name("lastMessageAuthorName");
        if (object.lastMessageAuthorName() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.lastMessageAuthorName());
        }
        jsonWriter.name("lastMessagePrivacyMailId");
        if (object.lastMessagePrivacyMailId() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.lastMessagePrivacyMailId());
        }
        jsonWriter.name("lastMessageText");
        if (object.lastMessageText() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.lastMessageText());
        }
        jsonWriter.name("lastMessageAt");
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
            long__adapter = this.gson.getAdapter(Long.class);
            this.long__adapter = long__adapter;
        }
        // How a long is encoded follows the Gson instance's settings for Long, and read() decodes
        // with the same delegate so both sides stay consistent. A zero value is written as-is,
        // like any other.
        long__adapter.write(jsonWriter, object.lastMessageAt());
        jsonWriter.name("isCurrentUserLastMessage");
        TypeAdapter<Boolean> boolean__adapter7 = this.boolean__adapter;
        if (boolean__adapter7 == null) {
            boolean__adapter7 = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter7;
        }
        boolean__adapter7.write(jsonWriter, object.isCurrentUserLastMessage());
        jsonWriter.name("isLastMessagePM");
        TypeAdapter<Boolean> boolean__adapter8 = this.boolean__adapter;
        if (boolean__adapter8 == null) {
            boolean__adapter8 = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter8;
        }
        boolean__adapter8.write(jsonWriter, object.isLastMessagePM());
        jsonWriter.name("isLastMessageDeleted");
        TypeAdapter<Boolean> boolean__adapter9 = this.boolean__adapter;
        if (boolean__adapter9 == null) {
            boolean__adapter9 = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter9;
        }
        boolean__adapter9.write(jsonWriter, object.isLastMessageDeleted());
        // lastMessageType may be null, and then takes the nullValue() branch like the other
        // reference properties.
        jsonWriter.name("lastMessageType");
        if (object.lastMessageType() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<LastMessageType> lastMessageType_adapter = this.lastMessageType_adapter;
            if (lastMessageType_adapter == null) {
                lastMessageType_adapter = this.gson.getAdapter(LastMessageType.class);
                this.lastMessageType_adapter = lastMessageType_adapter;
            }
            lastMessageType_adapter.write(jsonWriter, object.lastMessageType());
        }
        jsonWriter.name("lastMessageVideoCall");
        TypeAdapter<Boolean> boolean__adapter10 = this.boolean__adapter;
        if (boolean__adapter10 == null) {
            boolean__adapter10 = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter10;
        }
        boolean__adapter10.write(jsonWriter, object.lastMessageVideoCall());
        jsonWriter.name("lastMessageCallDuration");
        TypeAdapter<Integer> int__adapter4 = this.int__adapter;
        if (int__adapter4 == null) {
            int__adapter4 = this.gson.getAdapter(Integer.class);
            this.int__adapter = int__adapter4;
        }
        int__adapter4.write(jsonWriter, object.lastMessageCallDuration());
        jsonWriter.name("participantPublicPreKeyIdx");
        TypeAdapter<Short> short__adapter = this.short__adapter;
        if (short__adapter == null) {
            short__adapter = this.gson.getAdapter(Short.class);
            this.short__adapter = short__adapter;
        }
        // participantPublicPreKeyIdx is a short and goes through the Short delegate; read()
        // unboxes the result back into a primitive short.
        short__adapter.write(jsonWriter, object.participantPublicPreKeyIdx());
        jsonWriter.name("participantPublicPreKey");
        // Both byte-array properties use the single byte[] delegate, so their JSON form is
        // whatever the Gson instance uses for byte[], and read() decodes them with that same
        // delegate. A null array takes the null branch instead.
        if (object.participantPublicPreKey() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<byte[]> byteArray_adapter = this.byteArray_adapter;
            if (byteArray_adapter == null) {
                byteArray_adapter = this.gson.getAdapter(byte[].class);
                this.byteArray_adapter = byteArray_adapter;
            }
            byteArray_adapter.write(jsonWriter, object.participantPublicPreKey());
        }
        jsonWriter.name("participantPublicKey");
        if (object.participantPublicKey() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<byte[]> byteArray_adapter = this.byteArray_adapter;
            if (byteArray_adapter == null) {
                byteArray_adapter = this.gson.getAdapter(byte[].class);
                this.byteArray_adapter = byteArray_adapter;
            }
            byteArray_adapter.write(jsonWriter, object.participantPublicKey());
        }
        // participantIds is one String, not a JSON array, so whatever it contains is written
        // verbatim as a single string value and read back the same way.
        jsonWriter.name("participantIds");
        if (object.participantIds() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.participantIds());
        }
        jsonWriter.name("allowToBeInvited");
        TypeAdapter<Boolean> boolean__adapter11 = this.boolean__adapter;
        if (boolean__adapter11 == null) {
            boolean__adapter11 = this.gson.getAdapter(Boolean.class);
            this.boolean__adapter = boolean__adapter11;
        }
        boolean__adapter11.write(jsonWriter, object.allowToBeInvited());
        // commonGroupsCount shares the Integer delegate with the other int properties and has no
        // null branch.
        jsonWriter.name("commonGroupsCount");
        TypeAdapter<Integer> int__adapter5 = this.int__adapter;
        if (int__adapter5 == null) {
            int__adapter5 = this.gson.getAdapter(Integer.class);
            this.int__adapter = int__adapter5;
        }
        int__adapter5.write(jsonWriter, object.commonGroupsCount());
        // The two invitation properties are nullable strings written through the shared String
        // delegate, like the other string properties.
        jsonWriter.name("invitationToConfirm");
        if (object.invitationToConfirm() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.invitationToConfirm());
        }
        jsonWriter.name("invitationToRemind");
        if (object.invitationToRemind() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            string_adapter.write(jsonWriter, object.invitationToRemind());
        }
        // Closes the object opened by beginObject. Each value inside it is preceded by exactly one
        // name() call, which JsonWriter requires for every member of an object.
        jsonWriter.endObject();
    }

    /**
     * Builds a ChatThread from one JSON object or returns null for a JSON null. Keys may come in
     * any order, missing keys leave defaults, and unknown keys are skipped.
     */
    @Override
    public ChatThread read(JsonReader jsonReader) throws IOException {
        // The null token must be consumed with nextNull so the reader moves past it. Returning
        // without consuming it would leave the token for the caller and throw off the rest of the
        // stream.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // Each local starts at the value a missing key should produce: null for references, false
        // for booleans, 0 for numbers. For example, {"id":"a","unread":3} yields id "a", unread 3,
        // and null, false or 0 for everything else.
        String id = null;
        String name = null;
        String startedBy = null;
        ChatType chatType = null;
        StatusType.EnumType status = null;
        boolean secretChatRenewalNeeded = false;
        int unread = 0;
        RobotChatLevel robotChatLevel = null;
        String groupId = null;
        int groupColor = 0;
        String groupAvatar = null;
        boolean groupCanComment = false;
        boolean eventIsPrivate = false;
        boolean closed = false;
        boolean deactivated = false;
        String lastMessageId = null;
        boolean lastMessageAnimated = false;
        String lastMessageAuthorName = null;
        String lastMessagePrivacyMailId = null;
        String lastMessageText = null;
        long lastMessageAt = 0L;
        boolean isCurrentUserLastMessage = false;
        boolean isLastMessagePM = false;
        boolean isLastMessageDeleted = false;
        // lastMessageType keeps null unless a non-null value arrives; the primitives declared
        // alongside it can never hold null.
        LastMessageType lastMessageType = null;
        boolean lastMessageVideoCall = false;
        int lastMessageCallDuration = 0;
        short participantPublicPreKeyIdx = 0;
        byte[] participantPublicPreKey = null;
        byte[] participantPublicKey = null;
        String participantIds = null;
        boolean allowToBeInvited = false;
        int commonGroupsCount = 0;
        String invitationToConfirm = null;
        String invitationToRemind = null;
        // beginObject throws if the next token is not the start of an object, so an array or bare
        // string here fails instead of producing a ChatThread.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // The name is consumed before its value is peeked. If a key appears twice, the later
            // value overwrites the earlier one, because each case simply assigns its local.
            String nextName = jsonReader.nextName();
            // An explicit null is consumed and skipped before the switch, leaving the local at its
            // default, so delegates never see a NULL token. This matters for the primitive
            // properties: their boxed result is unboxed on assignment, and a null there would
            // throw NullPointerException. For example, {"closed":null} leaves closed false.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                continue;
            } else {
                // A switch on a String compares with equals, so matching is case-sensitive:
                // "Unread" does not match "unread" and goes to the default branch.
                switch (nextName) {
                    case "id": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        id = string_adapter.read(jsonReader);
                        // This continue resumes the while loop, not the switch, and moves on to
                        // the next name. Every case ends this way, so none falls through to the
                        // next.
                        continue;
                    }
                    case "name": {
                        TypeAdapter<String> string_adapter2 = this.string_adapter;
                        if (string_adapter2 == null) {
                            string_adapter2 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter2;
                        }
                        name = string_adapter2.read(jsonReader);
                        continue;
                    }
                    case "startedBy": {
                        TypeAdapter<String> string_adapter3 = this.string_adapter;
                        if (string_adapter3 == null) {
                            string_adapter3 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter3;
                        }
                        startedBy = string_adapter3.read(jsonReader);
                        continue;
                    }
                    // Reads chatType with the same cached ChatType delegate that write() uses,
                    // filling the cache here if read() runs first.
                    case "chatType": {
                        TypeAdapter<ChatType> chatType_adapter = this.chatType_adapter;
                        if (chatType_adapter == null) {
                            chatType_adapter = this.gson.getAdapter(ChatType.class);
                            this.chatType_adapter = chatType_adapter;
                        }
                        chatType = chatType_adapter.read(jsonReader);
                        continue;
                    }
                    case "status": {
                        TypeAdapter<StatusType.EnumType> enumType_adapter = this.enumType_adapter;
                        if (enumType_adapter == null) {
                            enumType_adapter = this.gson.getAdapter(StatusType.EnumType.class);
                            this.enumType_adapter = enumType_adapter;
                        }
                        status = enumType_adapter.read(jsonReader);
                        continue;
                    }
                    case "secretChatRenewalNeeded": {
                        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                        if (boolean__adapter == null) {
                            boolean__adapter = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter;
                        }
                        // The Boolean delegate's result is unboxed straight into the primitive
                        // local. A value it cannot read as a boolean makes it throw, and the
                        // exception leaves read() before any ChatThread is built.
                        secretChatRenewalNeeded = boolean__adapter.read(jsonReader);
                        continue;
                    }
                    case "unread": {
                        TypeAdapter<Integer> int__adapter = this.int__adapter;
                        if (int__adapter == null) {
                            int__adapter = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter;
                        }
                        // The Integer result is unboxed into unread. A value the delegate cannot
                        // parse as an int makes it throw, and nothing is returned.
                        unread = int__adapter.read(jsonReader);
                        continue;
                    }
                    case "robotChatLevel": {
                        TypeAdapter<RobotChatLevel> robotChatLevel_adapter = this.robotChatLevel_adapter;
                        if (robotChatLevel_adapter == null) {
                            robotChatLevel_adapter = this.gson.getAdapter(RobotChatLevel.class);
                            this.robotChatLevel_adapter = robotChatLevel_adapter;
                        }
                        robotChatLevel = robotChatLevel_adapter.read(jsonReader);
                        continue;
                    }
                    case "groupId": {
                        TypeAdapter<String> string_adapter4 = this.string_adapter;
                        if (string_adapter4 == null) {
                            string_adapter4 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter4;
                        }
                        groupId = string_adapter4.read(jsonReader);
                        continue;
                    }
                    case "groupColor": {
                        TypeAdapter<Integer> int__adapter3 = this.int__adapter;
                        if (int__adapter3 == null) {
                            int__adapter3 = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter3;
                        }
                        // groupColor is restored exactly as write() stored it, through the same
                        // Integer delegate.
                        groupColor = int__adapter3.read(jsonReader);
                        continue;
                    }
                    case "groupAvatar": {
                        TypeAdapter<String> string_adapter5 = this.string_adapter;
                        if (string_adapter5 == null) {
                            string_adapter5 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter5;
                        }
                        groupAvatar = string_adapter5.read(jsonReader);
                        continue;
                    }
                    case "groupCanComment": {
                        TypeAdapter<Boolean> boolean__adapter2 = this.boolean__adapter;
                        if (boolean__adapter2 == null) {
                            boolean__adapter2 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter2;
                        }
                        groupCanComment = boolean__adapter2.read(jsonReader);
                        continue;
                    }
                    case "eventIsPrivate": {
                        TypeAdapter<Boolean> boolean__adapter3 = this.boolean__adapter;
                        if (boolean__adapter3 == null) {
                            boolean__adapter3 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter3;
                        }
                        eventIsPrivate = boolean__adapter3.read(jsonReader);
                        continue;
                    }
                    case "closed": {
                        TypeAdapter<Boolean> boolean__adapter4 = this.boolean__adapter;
                        if (boolean__adapter4 == null) {
                            boolean__adapter4 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter4;
                        }
                        closed = boolean__adapter4.read(jsonReader);
                        continue;
                    }
                    case "deactivated": {
                        TypeAdapter<Boolean> boolean__adapter5 = this.boolean__adapter;
                        if (boolean__adapter5 == null) {
                            boolean__adapter5 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter5;
                        }
                        deactivated = boolean__adapter5.read(jsonReader);
                        continue;
                    }
                    case "lastMessageId": {
                        TypeAdapter<String> string_adapter6 = this.string_adapter;
                        if (string_adapter6 == null) {
                            string_adapter6 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter6;
                        }
                        lastMessageId = string_adapter6.read(jsonReader);
                        continue;
                    }
                    case "lastMessageAnimated": {
                        TypeAdapter<Boolean> boolean__adapter6 = this.boolean__adapter;
                        if (boolean__adapter6 == null) {
                            boolean__adapter6 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter6;
                        }
                        lastMessageAnimated = boolean__adapter6.read(jsonReader);
                        continue;
                    }
                    case "lastMessageAuthorName": {
                        TypeAdapter<String> string_adapter7 = this.string_adapter;
                        if (string_adapter7 == null) {
                            string_adapter7 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter7;
                        }
                        lastMessageAuthorName = string_adapter7.read(jsonReader);
                        continue;
                    }
                    case "lastMessagePrivacyMailId": {
                        TypeAdapter<String> string_adapter8 = this.string_adapter;
                        if (string_adapter8 == null) {
                            string_adapter8 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter8;
                        }
                        lastMessagePrivacyMailId = string_adapter8.read(jsonReader);
                        continue;
                    }
                    case "lastMessageText": {
                        TypeAdapter<String> string_adapter9 = this.string_adapter;
                        if (string_adapter9 == null) {
                            string_adapter9 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter9;
                        }
                        lastMessageText = string_adapter9.read(jsonReader);
                        continue;
                    }
                    case "lastMessageAt": {
                        TypeAdapter<Long> long__adapter = this.long__adapter;
                        if (long__adapter == null) {
                            long__adapter = this.gson.getAdapter(Long.class);
                            this.long__adapter = long__adapter;
                        }
                        // The Long result is unboxed into the primitive lastMessageAt, which stays
                        // 0 when the key is absent or null.
                        lastMessageAt = long__adapter.read(jsonReader);
                        continue;
                    }
                    case "isCurrentUserLastMessage": {
                        TypeAdapter<Boolean> boolean__adapter7 = this.boolean__adapter;
                        if (boolean__adapter7 == null) {
                            boolean__adapter7 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter7;
                        }
                        isCurrentUserLastMessage = boolean__adapter7.read(jsonReader);
                        continue;
                    }
                    case "isLastMessagePM": {
                        TypeAdapter<Boolean> boolean__adapter8 = this.boolean__adapter;
                        if (boolean__adapter8 == null) {
                            boolean__adapter8 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter8;
                        }
                        isLastMessagePM = boolean__adapter8.read(jsonReader);
                        continue;
                    }
                    case "isLastMessageDeleted": {
                        TypeAdapter<Boolean> boolean__adapter9 = this.boolean__adapter;
                        if (boolean__adapter9 == null) {
                            boolean__adapter9 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter9;
                        }
                        isLastMessageDeleted = boolean__adapter9.read(jsonReader);
                        continue;
                    }
                    // lastMessageType is filled only when a non-null value arrives; otherwise it
                    // stays null.
                    case "lastMessageType": {
                        TypeAdapter<LastMessageType> lastMessageType_adapter = this.lastMessageType_adapter;
                        if (lastMessageType_adapter == null) {
                            lastMessageType_adapter = this.gson.getAdapter(LastMessageType.class);
                            this.lastMessageType_adapter = lastMessageType_adapter;
                        }
                        lastMessageType = lastMessageType_adapter.read(jsonReader);
                        continue;
                    }
                    case "lastMessageVideoCall": {
                        TypeAdapter<Boolean> boolean__adapter10 = this.boolean__adapter;
                        if (boolean__adapter10 == null) {
                            boolean__adapter10 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter10;
                        }
                        lastMessageVideoCall = boolean__adapter10.read(jsonReader);
                        continue;
                    }
                    case "lastMessageCallDuration": {
                        TypeAdapter<Integer> int__adapter4 = this.int__adapter;
                        if (int__adapter4 == null) {
                            int__adapter4 = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter4;
                        }
                        lastMessageCallDuration = int__adapter4.read(jsonReader);
                        continue;
                    }
                    case "participantPublicPreKeyIdx": {
                        TypeAdapter<Short> short__adapter = this.short__adapter;
                        if (short__adapter == null) {
                            short__adapter = this.gson.getAdapter(Short.class);
                            this.short__adapter = short__adapter;
                        }
                        // The Short result is unboxed into the primitive short local, which stays
                        // 0 when the key is absent or null.
                        participantPublicPreKeyIdx = short__adapter.read(jsonReader);
                        continue;
                    }
                    case "participantPublicPreKey": {
                        TypeAdapter<byte[]> byteArray_adapter = this.byteArray_adapter;
                        if (byteArray_adapter == null) {
                            byteArray_adapter = this.gson.getAdapter(byte[].class);
                            this.byteArray_adapter = byteArray_adapter;
                        }
                        // Both byte-array keys are decoded by the shared byte[] delegate,
                        // mirroring write(), so an array written by write() reads back with the
                        // same contents.
                        participantPublicPreKey = byteArray_adapter.read(jsonReader);
                        continue;
                    }
                    case "participantPublicKey": {
                        TypeAdapter<byte[]> byteArray_adapter2 = this.byteArray_adapter;
                        if (byteArray_adapter2 == null) {
                            byteArray_adapter2 = this.gson.getAdapter(byte[].class);
                            this.byteArray_adapter = byteArray_adapter2;
                        }
                        participantPublicKey = byteArray_adapter2.read(jsonReader);
                        continue;
                    }
                    case "participantIds": {
                        TypeAdapter<String> string_adapter10 = this.string_adapter;
                        if (string_adapter10 == null) {
                            string_adapter10 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter10;
                        }
                        // The string is kept as-is; no splitting or parsing of participantIds
                        // happens here.
                        participantIds = string_adapter10.read(jsonReader);
                        continue;
                    }
                    case "allowToBeInvited": {
                        TypeAdapter<Boolean> boolean__adapter11 = this.boolean__adapter;
                        if (boolean__adapter11 == null) {
                            boolean__adapter11 = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter11;
                        }
                        allowToBeInvited = boolean__adapter11.read(jsonReader);
                        continue;
                    }
                    case "commonGroupsCount": {
                        TypeAdapter<Integer> int__adapter5 = this.int__adapter;
                        if (int__adapter5 == null) {
                            int__adapter5 = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter5;
                        }
                        // commonGroupsCount is unboxed from the shared Integer delegate and
                        // defaults to 0 when absent.
                        commonGroupsCount = int__adapter5.read(jsonReader);
                        continue;
                    }
                    case "invitationToConfirm": {
                        TypeAdapter<String> string_adapter11 = this.string_adapter;
                        if (string_adapter11 == null) {
                            string_adapter11 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter11;
                        }
                        invitationToConfirm = string_adapter11.read(jsonReader);
                        continue;
                    }
                    case "invitationToRemind": {
                        TypeAdapter<String> string_adapter12 = this.string_adapter;
                        if (string_adapter12 == null) {
                            string_adapter12 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter12;
                        }
                        // invitationToRemind is the last known key; any other name reaches the
                        // default branch below.
                        invitationToRemind = string_adapter12.read(jsonReader);
                        continue;
                    }
                    // skipValue consumes the whole value, including nested objects and arrays, so
                    // an unknown key does not break parsing. For example,
                    // {"foo":{"a":[1,2]},"id":"x"} skips foo entirely and still reads id "x".
                    default: {
                        jsonReader.skipValue();
                        continue;
                    }
                }
            }
        }
        // After hasNext() returns false, endObject consumes the closing brace so the reader ends
        // up positioned just past this object for the caller.
        jsonReader.endObject();
        // The arguments are positional and must follow the constructor's parameter order. Many
        // neighbours share a type, such as runs of Strings and booleans, so swapping two would
        // still compile but put each value into the other's property. Whether a null reference is
        // accepted is decided by that constructor, not here.
        return new AutoValue_ChatThread(id, name, startedBy, chatType, status, secretChatRenewalNeeded, unread, robotChatLevel, groupId, groupColor, groupAvatar, groupCanComment, eventIsPrivate, closed, deactivated, lastMessageId, lastMessageAnimated, lastMessageAuthorName, lastMessagePrivacyMailId, lastMessageText, lastMessageAt, isCurrentUserLastMessage, isLastMessagePM, isLastMessageDeleted, lastMessageType, lastMessageVideoCall, lastMessageCallDuration, participantPublicPreKeyIdx, participantPublicPreKey, participantPublicKey, participantIds, allowToBeInvited, commonGroupsCount, invitationToConfirm, invitationToRemind);
    }
}
