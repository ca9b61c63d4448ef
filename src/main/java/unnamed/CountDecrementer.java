/*
 * Solver row whose applyStrength also lowers the variable's refCount by one after the base step.
 */
package unnamed;

public class CountDecrementer extends SolverRow
{
    public CountDecrementer( ResourceCache cache )
    {
        super( cache );
    }


    @Override
    public void applyStrength( SolverVariable variable )
    {
        super.applyStrength( variable );
        variable.refCount--;
    }
}
