/*
 * Maps each NetworkAnswer.AnswerType ordinal to a switch case number: REPLY to 1, COMMENT to 2 and
 * every other type to 0.
 */
package unnamed;

import com.cyvovel.model.entity.answer.NetworkAnswer;

public final class AnswerTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[NetworkAnswer.AnswerType.values().length];

    static {
        $EnumSwitchMapping$0[NetworkAnswer.AnswerType.REPLY.ordinal()] = 1;
        $EnumSwitchMapping$0[NetworkAnswer.AnswerType.COMMENT.ordinal()] = 2;
    }
}
