/*
 * Holds an email address and whether it has been validated.
 */
package com.cyvovel.model.entity;

import java.io.Serializable;

public class EmailAddress implements Serializable {
    public String email;
    public boolean validated;
}
