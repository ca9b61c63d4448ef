/*
 * Exposes query and mapper objects for secret-chat init data. FACTORY creates rows through the
 * generated constructor reference, whose parameters must fit the query's creator.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.SecretChatInitData2;

@AutoValue
public abstract class SecretChatInitData implements SecretChatInitData2 {

    public static final SecretChatInitData2.SecretChatInitDataQuery FACTORY = new SecretChatInitData2.SecretChatInitDataQuery<>(AutoValue_SecretChatInitData::new);

    public static final SecretChatInitData2.SecretChatInitDataMapper MAPPER = new SecretChatInitData2.SecretChatInitDataMapper<>(FACTORY);

}
