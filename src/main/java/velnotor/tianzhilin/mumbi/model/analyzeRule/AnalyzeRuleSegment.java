/*
 * Declares an empty abstract class with no fields, methods or behaviour.
 */
package velnotor.tianzhilin.mumbi.model.analyzeRule;

public abstract class AnalyzeRuleSegment {

}
