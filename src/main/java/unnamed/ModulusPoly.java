/*
 * Polynomial over a ModulusGF field. Coefficients are stored highest degree first, and the
 * constructor strips leading zeros, so degree() is the array length minus one and zero is the
 * array {0}. Every coefficient operation in add, subtract, multiply, negate, the scalar and
 * monomial products and evaluateAt goes through the field. Each of these returns a new polynomial,
 * one of its operands, or the field's zero. Operations between two polynomials require the same
 * field and throw otherwise.
 */
package unnamed;

final class ModulusPoly
{
    private final ModulusGF modulus;
    private final int[] coefficients;

    /**
     * An empty array is rejected. If the first entry is nonzero, or there is only one entry, the
     * caller's array is stored as is, so the caller must not change it afterwards.
     */
    ModulusPoly(ModulusGF field, int[] coefficients)
    {
        if (coefficients.length == 0)
        {
            throw new IllegalArgumentException();
        }
        modulus = field;
        int j = coefficients.length;
        // {0,0,3,1} stops at k=2 and keeps {3,1}. {0,0} reaches k==j and becomes {0}.
        if (j > 1 && coefficients[0] == 0)
        {
            // Strip leading zero coefficients
            int k;
            for (k = 1; k < j && coefficients[k] == 0; k++) { }
            if (k == j)
            {
                this.coefficients = (new int[]
                        {
                                0
                        });
                return;
            }
            this.coefficients = new int[j - k];
            System.arraycopy(coefficients, k, this.coefficients, 0, this.coefficients.length);
            return;
        }
        else
        {
            this.coefficients = coefficients;
            return;
        }
    }

    int degree()
    {
        return coefficients.length - 1;
    }

    boolean isZero()
    {
        // This relies on the stripping rule: the leading coefficient is zero only for the zero
        // polynomial.
        return coefficients[0] == 0;
    }

    ModulusPoly subtract(ModulusPoly modpoly)
    {
        if (!modulus.equals(modpoly.modulus))
        {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // Subtracting zero returns this instance; otherwise the other polynomial is negated and
        // added.
        if (modpoly.isZero())
        {
            return this;
        }
        else
        {
            return add(modpoly.negate());
        }
    }

    @Override
    public String toString()
    {
        // Terms are written from highest degree down, zero terms are skipped, and a coefficient of
        // 1 is omitted except on the constant. {1,0,5} prints "x^2", skips x, then appends " + 5",
        // giving "x^2 + 5".
        StringBuilder stringbuilder = new StringBuilder(degree() * 8);
        for (int i = degree(); i >= 0; i--)
        {
            int j = getCoefficient(i);
            if (j == 0)
            {
                continue;
            }
            if (j < 0)
            {
                stringbuilder.append(" - ");
                j = -j;
            }
            else
            if (stringbuilder.length() > 0)
            {
                stringbuilder.append(" + ");
            }
            if (i == 0 || j != 1)
            {
                stringbuilder.append(j);
            }
            if (i != 0)
            {
                if (i == 1)
                {
                    stringbuilder.append('x');
                }
                else
                {
                    stringbuilder.append("x^");
                    stringbuilder.append(i);
                }
            }
        }

        return stringbuilder.toString();
    }

    int evaluateAt(int i)
    {
        // Degree 0 and 1 are shortcuts: the constant term, and the field sum of all coefficients.
        if (i == 0)
        {
            return getCoefficient(0);
        }
        if (i == 1)
        {
            int sum = 0;
            for (int coefficient : coefficients)
            {
                sum = modulus.add(sum, coefficient);
            }
            return sum;
        }
        // Horner's scheme
        int result = coefficients[0];
        for (int l = 1; l < coefficients.length; l++)
        {
            result = modulus.add(modulus.multiply(i, result), coefficients[l]);
        }
        return result;
    }

    int getCoefficient(int i)
    {
        // The argument is a degree, not an array index. For {3,1}, getCoefficient(0) reads
        // coefficients[1]=1. A degree above degree() throws.
        return coefficients[(coefficients.length - 1) - i];
    }

    ModulusPoly multiply(ModulusPoly modpoly)
    {
        if (!modulus.equals(modpoly.modulus))
        {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // Zero on either side returns the field's zero at once, which skips the allocation.
        if (isZero() || modpoly.isZero())
        {
            return modulus.getZero();
        }
        int[] own = coefficients;
        int j = own.length;
        int[] other = modpoly.coefficients;
        int k = other.length;
        // own[i] has degree j-1-i and other[i1] has degree k-1-i1, so their product falls at index
        // i+i1 of an array of length j+k-1, still highest degree first.
        int[] product = new int[(j + k) - 1];
        for (int i = 0; i < j; i++)
        {
            int l = own[i];
            for (int i1 = 0; i1 < k; i1++)
            {
                product[i + i1] = modulus.add(product[i + i1], modulus.multiply(l, other[i1]));
            }

        }

        return new ModulusPoly(modulus, product);
    }

    ModulusPoly negate()
    {
        int k = coefficients.length;
        int[] negated = new int[k];
        for (int i = 0; i < k; i++)
        {
            // Subtracting from 0 in the field gives each coefficient's additive inverse.
            negated[i] = modulus.subtract(0, coefficients[i]);
        }

        return new ModulusPoly(modulus, negated);
    }

    ModulusPoly add(ModulusPoly modpoly)
    {
        if (!modulus.equals(modpoly.modulus))
        {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // If either operand is zero, the other operand itself is returned, not a copy.
        if (isZero())
        {
            return modpoly;
        }
        if (modpoly.isZero())
        {
            return this;
        }
        // Both arrays run highest degree first, so they line up at their low-degree ends. The
        // longer array's first lengthDiff entries are copied unchanged. {1,2,3}+{4,5} gives diff
        // 1: sum[0]=1, sum[1]=add(2,4) and sum[2]=add(3,5).
        int[] smaller = coefficients;
        int[] larger = modpoly.coefficients;
        if (smaller.length > larger.length)
        {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int k = lengthDiff; k < larger.length; k++)
        {
            sum[k] = modulus.add(smaller[k - lengthDiff], larger[k]);
        }

        return new ModulusPoly(modulus, sum);
    }

    ModulusPoly scalarMultiply(int i)
    {
        // A factor of 0 returns the field's zero, and a factor of 1 returns this instance
        // unchanged.
        if (i == 0)
        {
            return modulus.getZero();
        }
        if (i == 1)
        {
            return this;
        }
        int l = coefficients.length;
        int[] product = new int[l];
        for (int k = 0; k < l; k++)
        {
            product[k] = modulus.multiply(coefficients[k], i);
        }

        return new ModulusPoly(modulus, product);
    }

    /**
     * Returns this·j·x^i by scaling each coefficient by j and appending i zero entries at the
     * low-degree end. {3,1} with i=2 and j=1 gives {3,1,0,0}, which is 3x^3+x^2. A negative degree
     * throws, and j=0 returns zero.
     */
    ModulusPoly multiplyByMonomial(int i, int j)
    {
        if (i < 0)
        {
            throw new IllegalArgumentException();
        }
        if (j == 0)
        {
            return modulus.getZero();
        }
        int k1 = coefficients.length;
        int[] product = new int[i + k1];
        for (int l = 0; l < k1; l++)
        {
            product[l] = modulus.multiply(coefficients[l], j);
        }

        return new ModulusPoly(modulus, product);
    }
}
