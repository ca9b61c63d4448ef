/*
 * Package-private empty class with only a no-argument constructor and no state or behaviour.
 */
package unnamed;

class Placeholder2 {
    Placeholder2() {
    }
}
