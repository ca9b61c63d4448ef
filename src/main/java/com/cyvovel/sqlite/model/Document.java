/*
 * Models a document row, with FACTORY and MAPPER for reading rows.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.DocumentModel;

@AutoValue
public abstract class Document
    implements DocumentModel {


  public static final DocumentModel.DocumentQueryFactory FACTORY = new DocumentModel.DocumentQueryFactory<>(DocumentFactory.instance);

  public static final DocumentModel.DocumentMapper MAPPER = FACTORY.createMapper();

  public boolean isAudio() {
    // Matches the substring anywhere in mime; a null mime throws NullPointerException.
    return mime().contains("audio/");
  }
}
