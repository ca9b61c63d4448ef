/*
 * Value type for chain send key rows: FACTORY builds instances through the AutoValue constructor,
 * and MAPPER uses FACTORY to turn query rows into them.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.ChainSendKeyModel;

@AutoValue public abstract class ChainSendKey implements ChainSendKeyModel {
  public static final ChainSendKeyModel.ChainSendKeyQuery<ChainSendKey> FACTORY = new ChainSendKeyModel.ChainSendKeyQuery<>(AutoValue_ChainSendKey::new);

  public static final ChainSendKeyModel.ChainSendKeyMapper<ChainSendKey> MAPPER = new ChainSendKeyModel.ChainSendKeyMapper<>(FACTORY);
}
