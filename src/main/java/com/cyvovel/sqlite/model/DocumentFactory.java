/*
 * Builds a DocumentModel by passing a document's fields, in declaration order, to the generated
 * AutoValue_Document constructor through a shared stateless singleton.
 */
package com.cyvovel.sqlite.model;

import unnamed.DocumentModel;

public final class DocumentFactory implements DocumentModel.DocumentCreator {

  public static final DocumentFactory instance = new DocumentFactory();

  private DocumentFactory() {}

  @Override
  public final DocumentModel create(String id,
      String modelId, boolean isLocal,
      String documentName, String documentExtension,
      String documentUrl, String documentWebUrl,
      String documentSize, String mimeType,
      long userId,
              String thumbUrl,
              String ownerId,
      boolean isPending) {
    // documentSize arrives as a String while userId is a long. The String run from documentName to
    // mimeType stays correct by position alone.
    return new AutoValue_Document(
        id, modelId, isLocal,
        documentName, documentExtension,
        documentUrl, documentWebUrl,
        documentSize, mimeType,
        userId,
        thumbUrl, ownerId,
        isPending);
  }
}
