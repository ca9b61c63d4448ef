/*
 * Immutable stored pre-key. FACTORY creates instances with the AutoValue constructor, MAPPER reads
 * them from a cursor, and create builds one through the same factory.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.CursorMapper;
import unnamed.PreKeyRecord;

@AutoValue
public abstract class PreKey implements PreKeyRecord {

  public static final PreKeyQuery FACTORY = new PreKeyQuery<>(AutoValue_PreKey::new);

  public static final CursorMapper<PreKey> MAPPER = PreKey.FACTORY.cursorMapper();

  public static PreKey create(short id, byte[] record, byte[] publicKey, String ownerId) {
    return (PreKey) FACTORY.factory.create(id, record, publicKey, ownerId);
  }
}
