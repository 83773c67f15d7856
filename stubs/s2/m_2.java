package s2;

/** Stand-in for the consent SDK's form config: present when a form is needed. */
public final class m_2 {
}
