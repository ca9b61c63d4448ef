/*
 * Serializable pair of a user's id and name, both strings.
 */
package com.cyvovel.model.entity;

import java.io.Serializable;

public class InvitedByUser implements Serializable {
    public String id;
    public String name;
}
