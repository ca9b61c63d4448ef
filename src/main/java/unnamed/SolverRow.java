/*
 * One row of a linear system, held as a key variable, a float constant and a RowVariables map of
 * coefficients. A row reads key = constant + Σ coefficient·variable, or 0 = constant + Σ
 * coefficient·variable while key is null. The set* methods fill a row with a constraint of a fixed
 * shape, such as an equality, ratio, centering or bias, by adding signed coefficients and a
 * constant. pivotOn solves the row for a chosen variable and makes it the key, and
 * updateFromSolver picks that variable through RowVariables. clear and reset let a row object be
 * reused.
 */
package unnamed;

public class SolverRow implements LinearSystem.Row {

    /**
     * Printed as 0 by buildString while null.
     */
    SolverVariable key = null;

    float constant = 0;
    boolean isDirty = false;
    /**
     * Set by initWithKey, and by updateFromSolver once no variables remain. reset clears it, but
     * clear leaves it unchanged.
     */
    boolean complete = false;
    public final RowVariables variables;

    public SolverRow(ResourceCache resourceCache) {
        variables = new RowVariables(this, resourceCache);
    }

    /**
     * Sets up the row for A = x + y.
     */
    public SolverRow setEquality(SolverVariable A, SolverVariable x, int y) {
        // Builds 0 = y + x - A, that is A = x + y. For negative y every sign flips so the constant
        // stays positive: y = -3 gives 0 = 3 + A - x, which is the same equation. With y = 0, the
        // constant keeps its current value.
        boolean negate = false;
        if (y != 0) {
            if (y < 0) {
                y *= -1;
                negate = true;
            }
            constant = y;
        }
        if (!negate) {
            variables.add(A, -1);
            variables.add(x, 1);
        } else {
            variables.add(A, 1);
            variables.add(x, -1);
        }
       return this;
    }


    boolean isValidRow() {
        // Requires a key, and allows a negative constant only when the key's type is UNRESTRICTED.
        return key != null && (key.type == SolverVariable.Type.UNRESTRICTED || !(constant < 0));
    }

    /**
     * Sets up the row for A = x.
     */
    public SolverRow setSingle(SolverVariable A, int x) {
        // Builds 0 = x - A, with signs flipped for negative x. For example, x = -4 gives 0 = 4 +
        // A, which is A = -4.
        if (x < 0) {
            constant = x * -1;
            variables.add(A, 1);
        } else {
            constant = x;
            variables.add(A, -1);
        }
        return this;
    }

    @Override
    public void clear() {
        variables.clear();
        key = null;
        constant = 0;
    }

    /**
     * Does the same as clear, and also sets complete back to false.
     */
    public void reset() {
        this.key = null;
        this.variables.clear();
        this.constant = 0;
        this.complete = false;
    }

    String buildString() {
        // Null slots and zero coefficients are skipped, coefficients of 1 are not printed, and a
        // right side with no terms prints 0.0. For key k, constant 2, x with -1 and y with 3, the
        // result is "k = 2.0 - x + 3.0 y".
        String str = "";
        str += key == null ? "" + 0 : "" + key;
        str+=" = ";

        boolean addedVariable = false;
        if  (constant != 0) {
            str += constant;
            addedVariable = true;
        }
        int count = this.variables.size;
        for (int i = 0; i < count ; i++) {
            SolverVariable v = variables.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = variables.getCoefficient(i);

            if (amount == 0) {
                continue;
            }
            String name = v.toString();
            if (!addedVariable) {
                // The first printed term has no leading plus, and a negative first term gets "- "
                // with no space before it.
                if (amount < 0) {
                    str+="- ";
                    amount *=-1;
                }
            } else {
                if (amount > 0) {
                    str+=" + ";
                } else {
                    str+=" - ";
                    amount *=-1;
                }
            }
            if (amount == 1) {
                str+=name;
            } else {
                str+=(amount + " "+name);
            }
            addedVariable = true;
        }

        if (!addedVariable) {
            str += "0.0";
        }
        return str;
    }

    @Override
    public SolverVariable getKey() {
        return key;
    }

    @Override
    public String toString() {
        return buildString();
    }

    boolean hasVariable(SolverVariable v) {
        return variables.contains(v);
    }

    SolverRow initWithKey(SolverVariable v, int value) {
        this.key= v;
        // Chained assignment: both the constant and the variable's index field receive value.
        this.constant = v.index = value;
        this.complete = true;
        return this;
    }

    SolverVariable getPivotCandidate(SolverVariable avoid) {
        return variables.pickPivot(null, avoid);
    }

    void pivotOn(SolverVariable v) {
        // Moves the current key into the sum as -1·key, which turns key = c + Σ into 0 = c + Σ -
        // key.
        if (key != null) {
            variables.add(key, -1);
            key = null;
        }
        // Solves for v. After removing v's coefficient k, v = constant/(-k) + rest/(-k). For 0 = 6
        // - 2v + w, k = -2 and amount = 2, so the row becomes v = 3 + 0.5w. When amount is 1,
        // nothing needs dividing.
        float amount = variables.remove(v,true) * -1;
        key = v;
        if (amount == 1) {
            return;
        }
        constant = constant / amount;
        variables.divide(amount);
    }

    SolverRow addVariable(SolverVariable v, int value) {
        variables.add(v, value);
        return this;
    }

    public boolean isEmpty() {
        return key == null && constant == 0
                && variables.size == 0;
    }

    public SolverRow setThreeEquality(SolverVariable A, SolverVariable x, SolverVariable y, int z) {
        // Same sign rule as setEquality, giving 0 = z + x + y - A, that is A = x + y + z.
        boolean negate = false;
        if (z != 0) {
            if (z < 0) {
                z *= -1;
                negate = true;
            }
            constant = z;
        }
        if (!negate) {
            variables.add(A, -1);
            variables.add(x, 1);
            variables.add(y, 1);
        } else {
            variables.add(A, 1);
            variables.add(x, -1);
            variables.add(y, -1);
        }
        return this;
    }

    public SolverRow setNegatedThreeEquality(SolverVariable A, SolverVariable x, SolverVariable y, int z) {
        // Builds 0 = z + x - y - A, that is A = x - y + z. A negative z flips every sign.
        boolean negate = false;
        if (z != 0) {
            if (z < 0) {
                z *= -1;
                negate = true;
            }
            constant = z;
        }
        if (!negate) {
            variables.add(A, -1);
            variables.add(x, 1);
            variables.add(y, -1);
        } else {
            variables.add(A, 1);
            variables.add(x, -1);
            variables.add(y, 1);
        }
        return this;
    }

    /**
     * Links the span between A and x to the span between y and z by the ratio of the given values.
     */
    public SolverRow setRatioEquality(float Jx, float Jy, float Nz,
                                 SolverVariable A, SolverVariable x, SolverVariable y, SolverVariable z) {
        // The constant is always 0. If Jy = 0 or Jx = Nz, the row becomes A - x = y - z. If Jx =
        // 0, it becomes A = x, and if Nz = 0, it becomes y = z. Otherwise Jy cancels and the ratio
        // r = Jx/Nz gives A - x = r·(y - z). For example, Jx = 2 and Nz = 4 make A - x half of y -
        // z.
        constant = 0;
        if (Jy == 0 || Jx == Nz) {
            variables.add(A, 1);
            variables.add(x, -1);
            variables.add(z, 1);
            variables.add(y, -1);
        } else if (Jx == 0) {
            variables.add(A, 1);
            variables.add(x, -1);
        } else  if (Nz == 0) {
            variables.add(y, 1);
            variables.add(z, -1);
        } else {
            float Ax = (Jx / Jy) / (Nz / Jy);
            variables.add(A, 1);
            variables.add(x, -1);
            variables.add(z, Ax);
            variables.add(y, -Ax);
        }

        return this;
    }

    /**
     * Sets up the row for (z + w) / 2 = (A + x) / 2 + Ax.
     */
    public SolverRow setCenteredEquality(SolverVariable A, SolverVariable x, SolverVariable z, SolverVariable w,float Ax) {
        variables.add(z, .5f);
        variables.add(w, .5f);
        variables.add(A, -.5f);
        variables.add(x, -.5f);
        constant = -Ax;
        return this;
    }


    /**
     * Positions Ax and Ay against By and Cy according to the bias, using the given offsets.
     */
    SolverRow setDimensionEquality(SolverVariable Ax, SolverVariable Ay
            , int selfOffset, float mLeft, SolverVariable By, SolverVariable Cy, int otherOffset) {
        // When Ay and By are the same variable, the row is Ax + Cy = 2·Ay, and mLeft and both
        // offsets are ignored.
        if (Ay == By) {
            variables.add(Ax, 1f);
            variables.add(Cy, 1f);
            variables.add(Ay, -2f);
            return this;
        }
        // At mLeft 0.5, the row is Ay - Ax + selfOffset = Cy - By + otherOffset. The constant is
        // written only when an offset is positive.
        if (mLeft == 0.5f) {
            variables.add(Ax, 1f);
            variables.add(Ay, -1f);
            variables.add(By, -1f);
            variables.add(Cy, 1f);
            if (selfOffset > 0 || otherOffset > 0) {
                constant = -selfOffset + otherOffset;
            }
        } else if (mLeft <= 0) {
            variables.add(Ax, -1f);
            variables.add(Ay, 1f);
            constant = selfOffset;
        } else if (mLeft >= 1) {
            variables.add(By, -1f);
            variables.add(Cy, 1f);
            constant = otherOffset;
        } else {
            // Blends the two one-sided forms by weight. mLeft = 0.25 gives coefficients 0.75 on Ax
            // - Ay and 0.25 on Cy - By, with constant -0.75·selfOffset + 0.25·otherOffset when an
            // offset is positive.
            variables.add(Ax, (1f - mLeft) * 1f);
            variables.add(Ay, (1f - mLeft) * -1f);
            variables.add(By, -1f * mLeft);
            variables.add(Cy, 1f * mLeft);
            if (selfOffset > 0 || otherOffset > 0) {
                constant = (-selfOffset * (1 - mLeft)) + (otherOffset * mLeft);
            }
        }
        return this;
    }

    public SolverRow setErrorEquality(LinearSystem system, int errorWeight) {
        // Each call creates two new error variables in system with the same weight, adding one
        // with +1 and one with -1.
        SolverVariable error1 = system.createErrorVariable(errorWeight, "ep");
        variables.add(error1, 1);
        SolverVariable error2 =system.createErrorVariable(errorWeight, "em");
        variables.add(error2, -1);
        return this;
    }

    /**
     * Sets up the row for Ax = (1 - mLeftBias) * Ay + mLeftBias * By.
     */
    SolverRow setWeightedEquality(SolverVariable Ax, SolverVariable Ay, SolverVariable By, float mLeftBias) {
        variables.add(Ax, -1f);
        variables.add(Ay, 1 - mLeftBias);
        variables.add(By, mLeftBias);
        return this;
    }

    public SolverRow setCenterOffset(SolverVariable targetVariable1, SolverVariable targetVariable2
            , SolverVariable centerVariable1, SolverVariable centerVariable2, float mOffset) {
        // Builds 0 = targetVariable2 - targetVariable1 + mOffset·(centerVariable1 -
        // centerVariable2), leaving the constant unchanged.
        variables.add(targetVariable1, -1);
        variables.add(targetVariable2, 1);
        variables.add(centerVariable1, mOffset);
        variables.add(centerVariable2, -mOffset);
        return this;
    }

    void ensurePositiveConstant() {
        // Multiplies the constant and every coefficient by -1, so 0 = constant + Σ describes the
        // same equation with a non-negative constant.
        if (constant < 0) {
            constant *= -1;
            variables.negate();
        }
    }

    boolean updateFromSolver(LinearSystem system) {
        // Returns true when no pivot is found. Otherwise it pivots once and returns false.
        SolverVariable pivotCandidate = variables.pickPivot(system);
        boolean done;
        if (pivotCandidate == null) {
            done = true;
        } else {
            pivotOn(pivotCandidate);
            done = false;
        }
        if (variables.size == 0) {
            complete = true;
        }
        return done;
    }

    @Override
    public SolverVariable selectPivot(LinearSystem linearSystem, boolean[] avoid) {
        return variables.pickPivot(avoid, null);
    }

    @Override
    public void copyFrom(LinearSystem.Row row) {
        // Only a SolverRow source is copied, and any other row leaves this one unchanged. Only
        // coefficients are copied: key becomes null and the constant keeps its current value.
        if (row instanceof  SolverRow) {
            SolverRow copiedRow = (SolverRow) row;
            key = null;
            this.variables.clear();
            for (int i = 0; i < copiedRow.variables.size; i++) {
                SolverVariable v = copiedRow.variables.getVariable(i);
                float amount = copiedRow.variables.getCoefficient(i);
                this.variables.add(v, amount, true);
            }
        }
    }

    @Override
    public void applyStrength(SolverVariable variable) {
        // The coefficient grows by a factor of 1000 per magnitude step: 1 gives 1, 2 gives 1000,
        // and 5 gives 10^12. Any other magnitude keeps 1.
        float value = 1;
        switch (variable.magnitude) {
            case 1: {
                value = 1;
            } break;
            case 2: {
                value = 1000;
            }break;
            case 3: {
                value = 1000000;
            }break;
            case 4: {
                value = 1000000000;
            }break;
            case 5: {
                value = 1000000000000f;
            }break;

        }

        variables.add(variable, value);
    }
}
