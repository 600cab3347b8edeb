/** Stand-in for Minecraft's Input (class_744): the movement keys pressed and the axes they give. */
package net.minecraft;

public class class_744 {
    public boolean field_3910;
    public boolean field_3909;
    public boolean field_3908;
    public boolean field_3906;
    public boolean field_3904;
    public boolean field_3903;
    public float field_3905;
    public float field_3907;
}
