/*
 * Value type for chain read key rows: FACTORY builds instances through the AutoValue constructor,
 * and MAPPER uses FACTORY to turn query rows into them.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.ChainReadKeyTable;

@AutoValue public abstract class ChainReadKey implements ChainReadKeyTable {
  public static final ChainReadKeyTable.ChainReadKeyQueries<ChainReadKey> FACTORY = new ChainReadKeyTable.ChainReadKeyQueries<>(AutoValue_ChainReadKey::new);

  public static final ChainReadKeyTable.ChainReadKeyMapper<ChainReadKey> MAPPER = new ChainReadKeyTable.ChainReadKeyMapper<>(FACTORY);
}
