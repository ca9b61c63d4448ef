/*
 * Turns the horizontal or vertical chains of a LayoutContainer into constraints on a LinearSystem.
 * applyChains picks the chain list and an anchor offset from the orientation, computes each chain,
 * and gives it to ChainOptimizer or to applyChainElement. applyChainElement first links each
 * member's start to its target along the chain, then ties match widgets together by weight, and
 * then centers members according to the packed, spread or spread-inside style. Each step uses
 * anchors[offset] as a start and anchors[offset + 1] as an end, so horizontal chains use anchors 0
 * and 1 and vertical chains use anchors 2 and 3.
 */
package unnamed;

import java.util.ArrayList;

class ConstraintChains {
   static void applyChains(LayoutContainer cont, LinearSystem system, int orientation) {
       int offset = 0;
       ConstraintChain[] arr;

       int nc;
       // Any orientation other than 0 takes the vertical branch.
       if(orientation == 0) {
           nc = cont.horizontalChainCount;
           arr = cont.horizontalChains;
       } else {
           offset = 2;
           nc = cont.verticalChainCount;
           arr = cont.verticalChains;
       }

       for(int i = 0; i < nc; ++i) {
           ConstraintChain chain = arr[i];
           // Each chain is computed once per call, before either path reads it.
           chain.compute();
           if(cont.hasFlag(4)) {
               // When flag 4 is set the optimizer is tried first, and only a false result falls
               // back to applyChainElement, so no chain is handled by both.
               if(ChainOptimizer.optimize(cont, system, orientation, offset, chain)) {
                   continue;
               }

               applyChainElement(cont, system, orientation, offset, chain);
           } else {
               applyChainElement(cont, system, orientation, offset, chain);
           }
       }
   }

    /**
     * Adds the solver constraints for one chain; offset must be the one applyChains pairs with
     * this orientation, or the wrong anchors are read.
     */
    static void applyChainElement(LayoutContainer parent, LinearSystem system, int orientation, int offset, ConstraintChain element) {
        // current, taken from the chain's widget field, starts the link walk and supplies the
        // chain's begin target; last, taken from previousWidget, is the end member for centering;
        // lastWidget supplies the end target.
        ConstraintWidget current = element.widget;
        ConstraintWidget lastWidget = element.lastWidget;
        ConstraintWidget first = element.firstWidget;
        ConstraintWidget last = element.previousWidget;
        ConstraintWidget firstVisibleWidget = element.headWidget;
        float totalWeight = element.totalWeight;
        ConstraintWidget begin = element.firstMatchWidget;
        ConstraintWidget end = element.lastMatchWidget;
        // Wrap-content is tested on the parent, not on the members; it changes the strengths below
        // and ties the chain to the parent's own anchors.
        boolean hasWrapContentDimension = parent.dimensionBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        boolean isChainSpread;
        boolean isChainSpreadInside;
        boolean isChainPacked;
        // The chain style, and later the bias, are read from headWidget alone.
        if(orientation == 0) {
            isChainSpread = firstVisibleWidget.horizontalChainStyle == 0;
            isChainSpreadInside = firstVisibleWidget.horizontalChainStyle == 1;
            isChainPacked = firstVisibleWidget.horizontalChainStyle == 2;
        } else {
            isChainSpread = firstVisibleWidget.verticalChainStyle == 0;
            isChainSpreadInside = firstVisibleWidget.verticalChainStyle == 1;
            isChainPacked = firstVisibleWidget.verticalChainStyle == 2;
        }

        boolean isFixedWidth = false;
        ConstraintWidget next = current;

        while(!isFixedWidth) {
            LayoutAnchor start = next.anchors[offset];
            int strength;
            // Worked strengths: a packed chain in a non-wrap parent starts at 1, and members other
            // than current and first are raised to 6; a spread chain in a wrap parent starts at 1
            // and is raised to 4; a spread chain in any other parent stays at 4.
            strength = !hasWrapContentDimension && !isChainPacked?4:1;
            int margin = start.getMargin();
            // From the second member on, the target anchor's margin is added to the member's own,
            // so a start margin of 8 facing an end margin of 4 gives 12.
            if(start.target != null && next != current) {
                margin += start.target.getMargin();
            }

            if(isChainPacked && next != current && next != first) {
                strength = 6;
            } else if(isChainSpread && hasWrapContentDimension) {
                strength = 4;
            }

            // A member with no start target adds no link here, but the walk below still follows
            // its end anchor.
            if(start.target != null) {
                if(next == first) {
                    system.addEquality(start.solverVariable, start.target.solverVariable, margin, 5);
                } else {
                    system.addEquality(start.solverVariable, start.target.solverVariable, margin, 6);
                }

                system.addGreaterOrEqual(start.solverVariable, start.target.solverVariable, margin, strength);
            }

            // In a wrap-content parent, every member's start is made equal to the parent's start.
            // A MATCH_CONSTRAINT member whose visibility is not 8 also gets its end made equal to
            // its start.
            if(hasWrapContentDimension) {
                if(next.getVisibility() != 8 && next.dimensionBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    system.addEquality(next.anchors[offset + 1].solverVariable, next.anchors[offset].solverVariable, 0, 5);
                }

                system.addEquality(next.anchors[offset].solverVariable, parent.anchors[offset].solverVariable, 0, 6);
            }

            // Follow the chain only while the next widget links back to this one
            LayoutAnchor end1 = next.anchors[offset + 1].target;
            ConstraintWidget subBegin = null;
            if(end1 != null) {
                subBegin = end1.owner;
                if(subBegin.anchors[offset].target == null || subBegin.anchors[offset].target.owner != next) {
                    subBegin = null;
                }
            }

            // A missing or one-way link sets isFixedWidth and ends the walk; next is later reused
            // as the loop variable of the spread loops.
            if(subBegin != null) {
                next = subBegin;
            } else {
                isFixedWidth = true;
            }
        }

        // last's end gets a lower-or-equal against lastWidget's end target, with minus last's end
        // margin as the offset; nothing is added when last is null or that target is missing.
        if(last != null) {
            if(lastWidget.anchors[offset + 1].target != null) {
                LayoutAnchor lastEnd = last.anchors[offset + 1];
                system.addLowerOrEqual(lastEnd.solverVariable, lastWidget.anchors[offset + 1].target.solverVariable, -lastEnd.getMargin(), 5);
            }
        }

        // In a wrap-content parent, the parent's end is tied to lastWidget's end using that
        // anchor's margin.
        if(hasWrapContentDimension) {
            system.addEquality(parent.anchors[offset + 1].solverVariable, lastWidget.anchors[offset + 1].solverVariable, lastWidget.anchors[offset + 1].getMargin(), 6);
        }

        ArrayList<ConstraintWidget> matchWidgets = element.matchWidgets;
        if(matchWidgets != null) {
            int count = matchWidgets.size();
            // Ratio rows need at least two match widgets, so a single match widget gets none.
            if(count > 1) {
                float totalWeights;
                // Worked total: with matchCount 3, hasNegativeWeight set and weighted clear,
                // totalWeights is 3.0, and each negative weight below then counts as 1; in every
                // other case the chain's totalWeight is used.
                if(element.hasNegativeWeight && !element.weighted) {
                    totalWeights = (float)element.matchCount;
                } else {
                    totalWeights = totalWeight;
                }

                float previousWeight = 0.0F;
                ConstraintWidget previousMatch = null;

                for(int i = 0; i < count; ++i) {
                    ConstraintWidget widget = matchWidgets.get(i);
                    float weight = widget.weights[orientation];
                    // In a weighted chain, a negative weight only keeps the widget's end at or
                    // after its start, and the widget is then skipped.
                    if(weight < 0.0F) {
                        if(element.weighted) {
                            system.addGreaterOrEqual(widget.anchors[offset + 1].solverVariable, widget.anchors[offset].solverVariable, 0, 4);
                            continue;
                        }

                        weight = 1.0F;
                    }

                    // A zero weight gets the same end-after-start rule and never becomes
                    // previousMatch, so ratio rows pass over that widget.
                    if(weight == 0.0F) {
                        system.addGreaterOrEqual(widget.anchors[offset + 1].solverVariable, widget.anchors[offset].solverVariable, 0, 6);
                    } else {
                        // Each nonzero-weight widget after the first is tied to the previous one
                        // by a ratio row built from both weights and totalWeights; weights 1, 0, 2
                        // give one row, between the first and third widgets.
                        if(previousMatch != null) {
                            SolverVariable variableA = previousMatch.anchors[offset].solverVariable;
                            SolverVariable variableB = previousMatch.anchors[offset + 1].solverVariable;
                            SolverVariable variableC = widget.anchors[offset].solverVariable;
                            SolverVariable variableD = widget.anchors[offset + 1].solverVariable;
                            SolverRow row = system.createRow();
                            row.setRatioEquality(previousWeight, totalWeights, weight, variableA, variableB, variableC, variableD);
                            system.addConstraint(row);
                        }

                        previousWeight = weight;
                        previousMatch = widget;
                    }
                }
            }
        }

        // Packed chains, and chains whose first and last are the same widget, are centered as one
        // block between current's start target and lastWidget's end target, using the head's
        // horizontal or vertical bias; if either target is missing, no centering is added.
        if(first != null && (first == last || isChainPacked)) {
            LayoutAnchor beginAnchor = current.anchors[offset];
            LayoutAnchor endAnchor = lastWidget.anchors[offset+1];
            SolverVariable beginTarget = null;
            SolverVariable endTarget = null;
            if (current.anchors[offset].target != null) {
                beginTarget = current.anchors[offset].target.solverVariable;
            }
            if (lastWidget.anchors[offset+1].target != null) {
                endTarget = lastWidget.anchors[offset+1].target.solverVariable;
            }

            // With one member, that member's own anchors are centered, while the targets are still
            // the ones taken from current and lastWidget.
            if (first == last) {
                beginAnchor = first.anchors[offset];
                endAnchor = first.anchors[offset + 1];
            }

            if (beginTarget != null && endTarget != null) {
                float bias = orientation == 0 ? firstVisibleWidget.horizontalBias : firstVisibleWidget.verticalBias;
                int beginMargin = beginAnchor.getMargin();
                int endMargin = endAnchor.getMargin();
                system.addCentering(beginAnchor.solverVariable, beginTarget, beginMargin, bias, endTarget, endAnchor.solverVariable, endMargin, 5);
            }
        } else if(isChainSpread && first != null) {
            // applyFixedEquality holds only when every counted member is a match widget, for
            // example count 3 with matchCount 3; each centering below then uses 6 instead of 4.
            boolean applyFixedEquality = element.matchCount > 0 && element.count == element.matchCount;
            ConstraintWidget previous = first;

            // Each member is centered at 0.5. Its start sits between the previous member's end, or
            // current's start target for first. Its end sits against the next member's start, or
            // lastWidget's end target for the final member.
            for(ConstraintWidget widget = first; widget != null; widget = next) {
                next = widget.nextChainMembers[orientation];
                // A member that has no next link and is not last adds nothing.
                if(next != null || widget == last) {
                    LayoutAnchor beginAnchor = widget.anchors[offset];
                    SolverVariable beginVariable = beginAnchor.solverVariable;
                    SolverVariable beginTarget = beginAnchor.target != null ? beginAnchor.target.solverVariable:null;
                    if(previous != widget) {
                        beginTarget = previous.anchors[offset + 1].solverVariable;
                    } else if(widget == first && previous == widget) {
                        beginTarget = current.anchors[offset].target != null ? current.anchors[offset].target.solverVariable:null;
                    }

                    int beginMargin = beginAnchor.getMargin();
                    int endMargin = widget.anchors[offset+1].getMargin();
                    LayoutAnchor endAnchor;
                    SolverVariable endTarget;
                    SolverVariable endVariable;
                    if(next != null) {
                        endAnchor = next.anchors[offset];
                        endTarget = endAnchor.solverVariable;
                        endVariable = widget.anchors[offset + 1].solverVariable;
                    } else {
                        endAnchor = lastWidget.anchors[offset + 1].target;
                        endTarget = endAnchor != null?endAnchor.solverVariable:null;
                        endVariable = widget.anchors[offset + 1].solverVariable;
                    }

                    if(endAnchor != null) {
                        endMargin += endAnchor.getMargin();
                    }

                    // previous starts at first and is never null, so the previous end margin is
                    // always added; first and last pass only their own anchor margin to the
                    // centering call instead.
                    if(previous != null) {
                        beginMargin += previous.anchors[offset + 1].getMargin();
                    }

                    if(beginVariable != null && beginTarget != null && endTarget != null && endVariable != null) {
                        system.addCentering(beginVariable, beginTarget, widget == first ? first.anchors[offset].getMargin():beginMargin, 0.5F, endTarget, endVariable, widget == last ? last.anchors[offset+1].getMargin():endMargin, applyFixedEquality?6:4);
                    }
                }

                previous = widget;
            }
        } else if(isChainSpreadInside && first != null) {
            boolean applyFixedEquality = element.matchCount > 0 && element.count == element.matchCount;
            ConstraintWidget previous = first;

            for(ConstraintWidget widget = first; widget != null; widget = next) {
                next = widget.nextChainMembers[orientation];
                // Spread-inside centers only the inner members; first and last are skipped here
                // and handled after the loop.
                if(widget != first && widget != last && next != null) {
                    // Setting next to null makes this member's end center on its own end target.
                    // It also ends the loop, so last is never visited.
                    if(next == last) {
                        next = null;
                    }

                    LayoutAnchor beginAnchor = widget.anchors[offset];
                    SolverVariable beginVariable = beginAnchor.solverVariable;
                    SolverVariable ownTarget = beginAnchor.target != null?beginAnchor.target.solverVariable:null;
                    SolverVariable previousEnd = previous.anchors[offset + 1].solverVariable;
                    int beginMargin = beginAnchor.getMargin();
                    int endMargin = widget.anchors[offset + 1].getMargin();
                    LayoutAnchor endAnchor;
                    SolverVariable endTarget;
                    SolverVariable endVariable;
                    // When another member follows, the end pair passed is that member's start
                    // together with the target of that start.
                    if(next != null) {
                        endAnchor = next.anchors[offset];
                        endTarget = endAnchor.solverVariable;
                        endVariable = endAnchor.target != null?endAnchor.target.solverVariable:null;
                    } else {
                        endAnchor = widget.anchors[offset + 1].target;
                        endTarget = endAnchor != null?endAnchor.solverVariable:null;
                        endVariable = widget.anchors[offset + 1].solverVariable;
                    }

                    if(endAnchor != null) {
                        endMargin += endAnchor.getMargin();
                    }

                    if(previous != null) {
                        beginMargin += previous.anchors[offset + 1].getMargin();
                    }

                    int strength = applyFixedEquality?6:4;
                    if(beginVariable != null && previousEnd != null && endTarget != null && endVariable != null) {
                        system.addCentering(beginVariable, previousEnd, beginMargin, 0.5F, endTarget, endVariable, endMargin, strength);
                    }
                }

                previous = widget;
            }

            // With several members, first's start and last's end each get a greater-or-equal
            // against the chain's outer targets; a single member is centered between both targets
            // at 0.5 instead.
            LayoutAnchor firstBegin = first.anchors[offset];
            LayoutAnchor chainBeginTarget = current.anchors[offset].target;
            LayoutAnchor lastEnd = last.anchors[offset + 1];
            LayoutAnchor chainEndTarget = lastWidget.anchors[offset + 1].target;
            if(chainBeginTarget != null) {
                if(first != last) {
                    system.addGreaterOrEqual(firstBegin.solverVariable, chainBeginTarget.solverVariable, firstBegin.getMargin(), 5);
                } else if(chainEndTarget != null) {
                    system.addCentering(firstBegin.solverVariable, chainBeginTarget.solverVariable, firstBegin.getMargin(), 0.5F, lastEnd.solverVariable, chainEndTarget.solverVariable, lastEnd.getMargin(), 5);
                }
            }

            if(chainEndTarget != null && first != last) {
                system.addGreaterOrEqual(lastEnd.solverVariable, chainEndTarget.solverVariable, -lastEnd.getMargin(), 5);
            }
        }

        // Both spread styles then center first's start and last's end between their outer targets
        // at 0.5; when lastWidget differs from last, the end target comes from lastWidget.
        if((isChainSpread || isChainSpreadInside) && first != null) {
            LayoutAnchor beginAnchor = first.anchors[offset];
            LayoutAnchor endAnchor = last.anchors[offset + 1];
            SolverVariable beginTarget = beginAnchor.target != null?beginAnchor.target.solverVariable:null;
            SolverVariable endTarget = endAnchor.target != null?endAnchor.target.solverVariable:null;
            if(lastWidget != last) {
                LayoutAnchor chainEndTarget = lastWidget.anchors[offset + 1].target;
                endTarget = chainEndTarget != null ? chainEndTarget.solverVariable : null;
            }

            if(first == last) {
                beginAnchor = first.anchors[offset];
                endAnchor = first.anchors[offset+1];
            }

            if(beginTarget != null && endTarget != null) {
                int beginMargin = beginAnchor.getMargin();
                ConstraintWidget endWidget = last != null?last:lastWidget;
                int endMargin = endWidget.anchors[offset + 1].getMargin();
                system.addCentering(beginAnchor.solverVariable, beginTarget, beginMargin, 0.5F, endTarget, endAnchor.solverVariable, endMargin, 5);
            }
        }

    }
}
