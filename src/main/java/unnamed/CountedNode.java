/*
 * A positioned node that also records the NodeGroup owning it and a counter, which starts at 0 and
 * rises by one on each increment call.
 */
package unnamed;

final class CountedNode extends PositionedNode {
  private final NodeGroup owner;
  private int count;

  CountedNode(int row, int column, NodeGroup owner) {
    super(row, column);
    this.owner = owner;
  }

  int getCount() {
    return count;
  }

  NodeGroup getOwner() {
    return owner;
  }

  void increment() {
    count++;
  }
}
