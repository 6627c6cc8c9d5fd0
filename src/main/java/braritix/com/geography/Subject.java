/*
 * An immutable holder: the three values are set once in the constructor and only read back through
 * getters. The count is held as display text, such as "5,000 MCQs", not as a number.
 */
package braritix.com.geography;

/**
 * One row of the home screen's list: a subject's logo, name and MCQ count.
 */
public class Subject {
    private int logoId;
    private String name;
    private String mcqsCount;

    public Subject(int logoId, String name, String mcqsCount) {
        this.logoId = logoId;
        this.name = name;
        this.mcqsCount = mcqsCount;
    }

    public int getLogoId() {
        return logoId;
    }

    public String getName() {
        return name;
    }

    public String getMcqsCount() {
        return mcqsCount;
    }
}
